/*
 * A closed set of three numbered constants, 0 to 2, that implement ProtoEnum. fromInt maps a
 * number to its shared constant, and getNumber maps the constant back to its number.
 */
package unnamed;

public final class LevelCode implements ProtoEnum {
    public final int value;
    public static final LevelCode VALUE_0;
    public static final LevelCode VALUE_1;
    public static final LevelCode VALUE_2;

    static {
        VALUE_0 = new LevelCode(0);
        VALUE_1 = new LevelCode(1);
        VALUE_2 = new LevelCode(2);
    }

    /**
     * The constructor is private, so the three static constants are the only instances.
     */
    private LevelCode(int value) {
        this.value = value;
    }

    @Experimental
    public static final LevelCode fromInt(int value) {
        LevelCode value2;
        switch(value) {
            case 0: {
                value2 = LevelCode.VALUE_0;
                return value2;
            }
            case 1: {
                value2 = LevelCode.VALUE_1;
                return value2;
            }
            case 2: {
                value2 = LevelCode.VALUE_2;
                return value2;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override  // unnamed.ProtoEnum
    public final int getNumber() {
        return this.value;
    }
}
