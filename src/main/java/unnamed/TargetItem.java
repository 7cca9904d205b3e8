package unnamed;

/**
 * The enum value that a SingleTarget message holds. Written by its number.
 */
public final class TargetItem implements ProtoEnum {
    public static final TargetItem DEFAULT = new TargetItem(0);

    public final int number;

    private TargetItem(int number) {
        this.number = number;
    }

    /** The value with the given number; other numbers are refused. */
    public static TargetItem fromInt(int number) {
        switch (number) {
            case 0:
                return DEFAULT;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
