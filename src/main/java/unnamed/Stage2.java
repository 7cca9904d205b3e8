package unnamed;

/**
 * Four shared instances numbered 0 to 3; the private constructor keeps the set closed.
 */
public final class Stage2 implements ProtoEnum {
    public static final Stage2 VALUE_0;
    public static final Stage2 VALUE_1;
    public static final Stage2 VALUE_2;
    public static final Stage2 VALUE_3;
    public final int value;

    static {
        VALUE_0 = new Stage2(0);
        VALUE_1 = new Stage2(1);
        VALUE_2 = new Stage2(2);
        VALUE_3 = new Stage2(3);
    }

    private Stage2(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 3, so decoded values compare by identity; any other
     * number throws IllegalArgumentException.
     */
    @Internal public static Stage2 fromInt(int number) {
        switch(number) {
            case 0: {
                return Stage2.VALUE_0;
            }
            case 1: {
                return Stage2.VALUE_1;
            }
            case 2: {
                return Stage2.VALUE_2;
            }
            case 3: {
                return Stage2.VALUE_3;
            }
        }

        throw new IllegalArgumentException();
    }
}
