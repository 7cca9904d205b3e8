/*
 * Defines a closed set of three int-backed constants: LEFT 0, CENTER 1 and RIGHT 2, plus two
 * aliases bound to the same instances. fromInt maps a number back to its shared constant and
 * rejects anything outside 0 to 2.
 */
package unnamed;

public final class Alignment implements ProtoEnum {
    public final int value;

    private Alignment(int i) {
        this.value = i;
    }

    public static final Alignment LEFT;
    public static final Alignment CENTER;
    public static final Alignment RIGHT;

    @Override
    public final int getNumber() {
        return this.value;
    }


    /**
     * Returns the shared instances, so == comparison works. fromInt(3) or fromInt(-1) throws
     * IllegalArgumentException with no message.
     */
    @Internal
    public static final Alignment fromInt(int value) {
        switch (value) {
            case 0:
                return LEFT;
            case 1:
                return CENTER;
            case 2:
                return RIGHT;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        // This static block sits above the alias fields, and static initialisers run in source
        // order, so ALWAYS and SMALL receive instances that are not null.
        LEFT = new Alignment(0);
        CENTER = new Alignment(1);
        RIGHT = new Alignment(2);
    }

    // The names of the text wrap report (OspManager): wrapping always, or for small text only.
    public static final Alignment ALWAYS = LEFT;
    /**
     * SMALL is the same object as CENTER, so SMALL == CENTER holds and SMALL.getNumber() is 1.
     */
    public static final Alignment SMALL = CENTER;
}
