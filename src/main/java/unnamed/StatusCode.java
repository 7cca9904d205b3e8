/*
 * A closed set of eight numbered constants, 0 to 7, that implement ProtoEnum in the same pattern
 * as LevelCode. A private constructor creates one shared instance per number, fromInt looks a
 * number up, and getNumber reads it back.
 */
package unnamed;

public final class StatusCode implements ProtoEnum {
    /**
     * Number returned by getNumber; for VALUE_n it is n.
     */
    public final int number;
    public static final StatusCode VALUE_0;
    public static final StatusCode VALUE_1;
    public static final StatusCode VALUE_2;
    public static final StatusCode VALUE_3;
    public static final StatusCode VALUE_4;
    public static final StatusCode VALUE_5;
    public static final StatusCode VALUE_6;
    public static final StatusCode VALUE_7;

    static {
        VALUE_0 = new StatusCode(0);
        VALUE_1 = new StatusCode(1);
        VALUE_2 = new StatusCode(2);
        VALUE_3 = new StatusCode(3);
        VALUE_4 = new StatusCode(4);
        VALUE_5 = new StatusCode(5);
        VALUE_6 = new StatusCode(6);
        VALUE_7 = new StatusCode(7);
    }

    /**
     * The constructor is private, so the eight static constants are the only instances.
     */
    private StatusCode(int number) {
        this.number = number;
    }

    @Experimental
    public static final StatusCode fromInt(int value) {
        StatusCode value2;
        switch(value) {
            case 0: {
                value2 = StatusCode.VALUE_0;
                return value2;
            }
            case 1: {
                value2 = StatusCode.VALUE_1;
                return value2;
            }
            case 2: {
                value2 = StatusCode.VALUE_2;
                return value2;
            }
            case 3: {
                value2 = StatusCode.VALUE_3;
                return value2;
            }
            case 4: {
                value2 = StatusCode.VALUE_4;
                return value2;
            }
            case 5: {
                value2 = StatusCode.VALUE_5;
                return value2;
            }
            case 6: {
                value2 = StatusCode.VALUE_6;
                return value2;
            }
            case 7: {
                value2 = StatusCode.VALUE_7;
                return value2;
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }

    @Override  // unnamed.ProtoEnum
    public final int getNumber() {
        return this.number;
    }
}
