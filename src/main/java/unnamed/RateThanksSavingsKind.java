/*
 * fromInt maps 0, 1 and 2 to ZERO, ONE and TWO, and getNumber returns the number back. A kind kept
 * as an int therefore converts to the same shared instance.
 */
package unnamed;

/**
 * Three numbered constants, 0 to 2, each one shared instance. It is stored in slot 5 of RateResultRecord.
 */
public final class RateThanksSavingsKind implements ProtoEnum {
    public static final RateThanksSavingsKind ZERO = new RateThanksSavingsKind(0);
    public static final RateThanksSavingsKind ONE = new RateThanksSavingsKind(1);
    public static final RateThanksSavingsKind TWO = new RateThanksSavingsKind(2);
    public final int value;

    private RateThanksSavingsKind(int value) {
        this.value = value;
    }

    @Internal
    public static final RateThanksSavingsKind fromInt(int value) {
        RateThanksSavingsKind kind5;
        switch (value) {
            case 0:
                kind5 = ZERO;
                break;
            case 1:
                kind5 = ONE;
                break;
            case 2:
                kind5 = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return kind5;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
