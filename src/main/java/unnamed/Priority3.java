package unnamed;

/**
 * Three shared instances numbered 0 to 2, reachable only through the static fields or fromInt.
 */
public final class Priority3 implements ProtoEnum {
    public static final Priority3 VALUE_0;
    public static final Priority3 VALUE_1;
    public static final Priority3 VALUE_2;
    public final int value;

    static {
        VALUE_0 = new Priority3(0);
        VALUE_1 = new Priority3(1);
        VALUE_2 = new Priority3(2);
    }

    private Priority3(int value) {
        super();
        this.value = value;
    }

    @Override
    public int getNumber() {
        return this.value;
    }

    /**
     * Returns the shared instance for 0, 1 or 2; anything else throws IllegalArgumentException.
     */
    @Internal public static Priority3 fromInt(int number) {
        switch(number) {
            case 0: {
                return Priority3.VALUE_0;
            }
            case 1: {
                return Priority3.VALUE_1;
            }
            case 2: {
                return Priority3.VALUE_2;
            }
        }

        throw new IllegalArgumentException();
    }
}
