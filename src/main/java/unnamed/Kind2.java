package unnamed;

/**
 * Each instance holds a fixed wire number from 0 to 3. The instances are created once, in the
 * static block.
 */
public final class Kind2 implements ProtoEnum {
    public final int value;

    private Kind2(int i) {
        this.value = i;
    }

    public static final Kind2 ZERO;
    public static final Kind2 ONE;
    public static final Kind2 TWO;
    public static final Kind2 THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final Kind2 fromInt(int value) {
        // A number outside the range 0 to 3 throws IllegalArgumentException.
        switch (value) {
            case 0:
                return ZERO;
            case 1:
                return ONE;
            case 2:
                return TWO;
            case 3:
                return THREE;
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new Kind2(0);
        ONE = new Kind2(1);
        TWO = new Kind2(2);
        THREE = new Kind2(3);
    }
}
