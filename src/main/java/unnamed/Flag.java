/*
 * Two shared instances, OFF numbered 0 and ON numbered 1. fromInt maps those numbers back to them
 * and getNumber returns them. Any other number passed to fromInt throws IllegalArgumentException.
 */
package unnamed;

public final class Flag implements ProtoEnum {
	public static final Flag OFF;
    public static final Flag ON;
    public final int state;

    static {
        OFF = new Flag(0);
        ON = new Flag(1);
    }

    private Flag(final int i) {
        state = i;
    }

    @Internal
    public static final Flag fromInt(final int i) {
        switch (i) {
        case 0:
            return OFF;
        case 1:
            return ON;
        default:
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final int getNumber() {
        return state;
    }
}
