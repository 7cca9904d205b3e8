package unnamed;

/**
 * The enum value at field 0 of a Pair2 message. Written by its number.
 */
public final class PrimaryKind implements ProtoEnum {
    public static final PrimaryKind DEFAULT = new PrimaryKind(0);

    public final int number;

    private PrimaryKind(int number) {
        this.number = number;
    }

    /** The value with the given number; other numbers are refused. */
    public static PrimaryKind fromInt(int number) {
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
