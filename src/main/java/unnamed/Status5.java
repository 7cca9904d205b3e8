package unnamed;

/**
 * Five shared instances numbered 0 to 4. The private constructor keeps these the only instances,
 * so they can be compared with ==.
 */
public final class Status5 implements ProtoEnum {
    public static final Status5 ZERO = new Status5(0);
    public static final Status5 ONE = new Status5(1);
    public static final Status5 TWO = new Status5(2);
    public static final Status5 THREE = new Status5(3);
    public static final Status5 FOUR = new Status5(4);

    public final int value;

    private Status5(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Internal
    public static final Status5 fromInt(final int number) {
        // Numbers outside 0 to 4 throw IllegalArgumentException, so callers converting numbers
        // from outside this class must handle it.
        switch (number) {
            case 0:
                return Status5.ZERO;
            case 1:
                return Status5.ONE;
            case 2:
                return Status5.TWO;
            case 3:
                return Status5.THREE;
            case 4:
                return Status5.FOUR;
            default:
                throw new IllegalArgumentException();
        }
    }
}
