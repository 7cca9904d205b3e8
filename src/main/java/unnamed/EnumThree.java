package unnamed;

/**
 * The three-valued enum of slot 14 of ConfigMessage. Written by its number.
 */
public final class EnumThree implements ProtoEnum {
    public static final EnumThree FIRST = new EnumThree(0);
    public static final EnumThree SECOND = new EnumThree(1);
    public static final EnumThree THIRD = new EnumThree(2);

    public final int number;

    private EnumThree(int number) {
        this.number = number;
    }

    /** The value with the given number; other numbers are refused. */
    public static EnumThree fromInt(int number) {
        switch (number) {
            case 0:
                return FIRST;
            case 1:
                return SECOND;
            case 2:
                return THIRD;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
