package unnamed;

/**
 * Six shared instances numbered 0 to 5. The private constructor keeps them unique, so == gives the
 * same answer as comparing getNumber.
 */
public final class Mode3 implements ProtoEnum {
    public static final Mode3 ZERO = new Mode3(0);
    public static final Mode3 ONE = new Mode3(1);
    public static final Mode3 TWO = new Mode3(2);
    public static final Mode3 THREE = new Mode3(3);
    public static final Mode3 FOUR = new Mode3(4);
    public static final Mode3 FIVE = new Mode3(5);

    public final int value;

    private Mode3(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Internal
    public static final Mode3 fromInt(final int number) {
        // Numbers outside 0 to 5 throw IllegalArgumentException instead of mapping to a default
        // value.
        switch (number) {
            case 0:
                return Mode3.ZERO;
            case 1:
                return Mode3.ONE;
            case 2:
                return Mode3.TWO;
            case 3:
                return Mode3.THREE;
            case 4:
                return Mode3.FOUR;
            case 5:
                return Mode3.FIVE;
            default:
                throw new IllegalArgumentException();
        }
    }
}
