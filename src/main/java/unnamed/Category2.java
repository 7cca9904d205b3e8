package unnamed;

/**
 * Each instance holds a fixed wire number from 0 to 4, one more value than the other enums in this
 * package.
 */
public final class Category2 implements ProtoEnum {
    public final int value;

    private Category2(int i) {
        this.value = i;
    }

    public static final Category2 ZERO;
    public static final Category2 ONE;
    public static final Category2 TWO;
    public static final Category2 THREE;
    public static final Category2 FOUR;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final Category2 fromInt(int value) {
        // A number outside the range 0 to 4 throws IllegalArgumentException. This method never
        // returns null.
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            case 4:
                return FOUR;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new Category2(0);
        ONE = new Category2(1);
        TWO = new Category2(2);
        THREE = new Category2(3);
        FOUR = new Category2(4);
    }
}
