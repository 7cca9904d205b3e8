package unnamed;

/**
 * The enum value at field 1 of a Pair2 message. Written by its number.
 */
public final class SecondaryKind implements ProtoEnum {
    public static final SecondaryKind DEFAULT = new SecondaryKind(0);

    public final int number;

    private SecondaryKind(int number) {
        this.number = number;
    }

    /** The value with the given number; other numbers are refused. */
    public static SecondaryKind fromInt(int number) {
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
