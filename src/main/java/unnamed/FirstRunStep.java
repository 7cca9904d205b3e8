package unnamed;

/**
 * Five shared instances numbered 0 to 4. The private constructor keeps these the only instances,
 * so they can be compared with ==.
 */
public final class FirstRunStep implements ProtoEnum {
    public static final FirstRunStep ZERO = new FirstRunStep(0);
    public static final FirstRunStep ONE = new FirstRunStep(1);
    public static final FirstRunStep TWO = new FirstRunStep(2);
    public static final FirstRunStep THREE = new FirstRunStep(3);
    public static final FirstRunStep FOUR = new FirstRunStep(4);

    public final int value;

    private FirstRunStep(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Internal
    public static final FirstRunStep fromInt(final int number) {
        // Numbers outside 0 to 4 throw IllegalArgumentException, so callers converting numbers
        // from outside this class must handle it.
        switch (number) {
            case 0:
                return FirstRunStep.ZERO;
            case 1:
                return FirstRunStep.ONE;
            case 2:
                return FirstRunStep.TWO;
            case 3:
                return FirstRunStep.THREE;
            case 4:
                return FirstRunStep.FOUR;
            default:
                throw new IllegalArgumentException();
        }
    }
}
