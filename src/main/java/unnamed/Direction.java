/*
 * Defines three int-backed constants, ZERO 0, ONE 1 and TWO 2, each a single shared instance built
 * in the static block. fromInt maps a number back to its constant and throws
 * IllegalArgumentException for any other value, for example fromInt(3).
 */
package unnamed;

public final class Direction implements ProtoEnum {
    public final int value;

    private Direction(int i) {
        this.value = i;
    }

    public static final Direction ZERO;
    public static final Direction ONE;
    public static final Direction TWO;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final Direction fromInt(int value) {
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new Direction(0);
        ONE = new Direction(1);
        TWO = new Direction(2);
    }
}
