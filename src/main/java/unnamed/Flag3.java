/*
 * Wraps the numbers 0 and 1 as two shared constants; getNumber returns a constant's number and
 * fromInt maps a number back to its constant.
 */
package unnamed;

public final class Flag3 implements ProtoEnum {
    public static final Flag3 VALUE_0;
    public static final Flag3 VALUE_1;
    public final int value;

    static {
        VALUE_0 = new Flag3(0);
        VALUE_1 = new Flag3(1);
    }

    private Flag3(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    @Internal public static Flag3 fromInt(int number) {
        switch(number) {
            case 0: {
                return Flag3.VALUE_0;
            }
            case 1: {
                return Flag3.VALUE_1;
            }
        }

        // Any number other than 0 or 1 ends here, for example fromInt(2).
        throw new IllegalArgumentException();
    }
}
