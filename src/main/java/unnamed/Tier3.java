/*
 * Fixed enum-like set of three values, 0, 1 and 2. The private constructor makes these constants
 * the only instances, and fromInt maps a number back to one, throwing IllegalArgumentException for
 * anything else.
 */
package unnamed;

public final class Tier3 implements ProtoEnum {
    public static final Tier3 ZERO = new Tier3(0);
    public static final Tier3 ONE = new Tier3(1);
    public static final Tier3 TWO = new Tier3(2);

    public final int value;

    private Tier3(final int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    @Internal
    public static final Tier3 fromInt(final int number) {
        switch (number) {
            case 0:
                return Tier3.ZERO;
            case 1:
                return Tier3.ONE;
            case 2:
                return Tier3.TWO;
            default:
                throw new IllegalArgumentException();
        }
    }
}
