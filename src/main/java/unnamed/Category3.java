package unnamed;

/**
 * Seven shared instances numbered 0 to 6. Code may compare them with ==, since no other instance
 * can be created.
 */
public final class Category3 implements ProtoEnum {
    public static final Category3 VALUE_0;
    public static final Category3 VALUE_1;
    public static final Category3 VALUE_2;
    public static final Category3 VALUE_3;
    public static final Category3 VALUE_4;
    public static final Category3 VALUE_5;
    public static final Category3 VALUE_6;
    public final int value;

    static {
        VALUE_0 = new Category3(0);
        VALUE_1 = new Category3(1);
        VALUE_2 = new Category3(2);
        VALUE_3 = new Category3(3);
        VALUE_4 = new Category3(4);
        VALUE_5 = new Category3(5);
        VALUE_6 = new Category3(6);
    }

    private Category3(int value) {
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
    @Internal public static Category3 fromInt(int number) {
        switch(number) {
            case 0: {
                return Category3.VALUE_0;
            }
            case 1: {
                return Category3.VALUE_1;
            }
            case 2: {
                return Category3.VALUE_2;
            }
            case 3: {
                return Category3.VALUE_3;
            }
            case 4: {
                return Category3.VALUE_4;
            }
            case 5: {
                return Category3.VALUE_5;
            }
            case 6: {
                return Category3.VALUE_6;
            }
        }

        throw new IllegalArgumentException();
    }
}
