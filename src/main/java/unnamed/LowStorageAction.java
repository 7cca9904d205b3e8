package unnamed;

/**
 * Seven shared instances numbered 0 to 6. Code may compare them with ==, since no other instance
 * can be created.
 */
public final class LowStorageAction implements ProtoEnum {
    public static final LowStorageAction VALUE_0;
    public static final LowStorageAction VALUE_1;
    public static final LowStorageAction VALUE_2;
    public static final LowStorageAction VALUE_3;
    public static final LowStorageAction VALUE_4;
    public static final LowStorageAction VALUE_5;
    public static final LowStorageAction VALUE_6;
    public final int value;

    static {
        VALUE_0 = new LowStorageAction(0);
        VALUE_1 = new LowStorageAction(1);
        VALUE_2 = new LowStorageAction(2);
        VALUE_3 = new LowStorageAction(3);
        VALUE_4 = new LowStorageAction(4);
        VALUE_5 = new LowStorageAction(5);
        VALUE_6 = new LowStorageAction(6);
    }

    private LowStorageAction(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0 to 6. A new constant needs its own case here, or fromInt
     * throws IllegalArgumentException for it.
     */
    @Internal public static LowStorageAction fromInt(int number) {
        switch(number) {
            case 0: {
                return LowStorageAction.VALUE_0;
            }
            case 1: {
                return LowStorageAction.VALUE_1;
            }
            case 2: {
                return LowStorageAction.VALUE_2;
            }
            case 3: {
                return LowStorageAction.VALUE_3;
            }
            case 4: {
                return LowStorageAction.VALUE_4;
            }
            case 5: {
                return LowStorageAction.VALUE_5;
            }
            case 6: {
                return LowStorageAction.VALUE_6;
            }
        }

        throw new IllegalArgumentException();
    }
}
