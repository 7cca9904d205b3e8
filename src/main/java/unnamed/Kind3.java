package unnamed;

/**
 * Three shared instances numbered 0 to 2, used as the field of SingleKind.
 */
public final class Kind3 implements ProtoEnum {
    public static final Kind3 VALUE_0;
    public static final Kind3 VALUE_1;
    public static final Kind3 VALUE_2;
    public final int value;

    static {
        VALUE_0 = new Kind3(0);
        VALUE_1 = new Kind3(1);
        VALUE_2 = new Kind3(2);
    }

    private Kind3(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 2; any other number throws IllegalArgumentException.
     */
    @Internal public static Kind3 fromInt(int number) {
        switch(number) {
            case 0: {
                return Kind3.VALUE_0;
            }
            case 1: {
                return Kind3.VALUE_1;
            }
            case 2: {
                return Kind3.VALUE_2;
            }
        }

        throw new IllegalArgumentException();
    }
}
