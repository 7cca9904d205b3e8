/*
 * Two shared instances, OFF numbered 0 and ON numbered 1, kept in the state field. fromInt returns
 * the matching instance and throws IllegalArgumentException for any other number. getNumber
 * returns state.
 */
package unnamed;

public final class Toggle implements ProtoEnum {
    public static final Toggle OFF;
    public static final Toggle ON;
    public final int state;

    static {
        OFF = new Toggle(0);
        ON = new Toggle(1);
    }

    private Toggle(final int i) {
        state = i;
    }

    @Internal
    public static final Toggle fromInt(final int i) {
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
