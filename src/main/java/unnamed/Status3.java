package unnamed;

/**
 * Each instance holds a fixed wire number from 0 to 3. The instances are created once, in the
 * static block.
 */
public final class Status3 implements ProtoEnum {
    public final int value;

    private Status3(int i) {
        this.value = i;
    }

    public static final Status3 ZERO;
    public static final Status3 ONE;
    public static final Status3 TWO;
    public static final Status3 THREE;

    @Override
    public final int getNumber() {
        return this.value;
    }


    @Internal
    public static final Status3 fromInt(int value) {
        // A number outside the range 0 to 3 throws IllegalArgumentException. This method never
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
            default:
                throw new IllegalArgumentException();
        }
    }

    static {
        ZERO = new Status3(0);
        ONE = new Status3(1);
        TWO = new Status3(2);
        THREE = new Status3(3);
    }
}
