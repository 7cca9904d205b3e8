/*
 * Five shared instances, LEVEL_0 through LEVEL_4, numbered 0 to 4 and held in the level field.
 * fromInt maps a number to its instance and getNumber returns level, so fromInt(p.getNumber()) ==
 * p for each constant.
 */
package unnamed;

public final class Priority implements ProtoEnum {

    public static final Priority LEVEL_0;
    public static final Priority LEVEL_1;
    public static final Priority LEVEL_2;
    public static final Priority LEVEL_3;
    public static final Priority LEVEL_4;
    public final int level;

    static {
        LEVEL_0 = new Priority(0);
        LEVEL_1 = new Priority(1);
        LEVEL_2 = new Priority(2);
        LEVEL_3 = new Priority(3);
        LEVEL_4 = new Priority(4);
    }

    private Priority(final int i) {
        level = i;
    }

    @Internal
    public static final Priority fromInt(final int i) {
        // Negative numbers and numbers above 4 throw IllegalArgumentException; no default instance
        // is returned.
        switch (i) {
        case 0:
            return LEVEL_0;
        case 1:
            return LEVEL_1;
        case 2:
            return LEVEL_2;
        case 3:
            return LEVEL_3;
        case 4:
            return LEVEL_4;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return level;
    }
}
