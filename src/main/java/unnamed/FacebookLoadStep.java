/*
 * Maps a small int to one shared instance and back. fromInt looks up the constant for 0, 1 or 2,
 * and getNumber returns the number the constant was built with, so fromInt(step.getNumber()) gives
 * back the same instance.
 */
package unnamed;

/**
 * Three numbered constants, 0 to 2. It is stored in slot 0 of FacebookLoadStat.
 */
public final class FacebookLoadStep implements ProtoEnum {
    public static final FacebookLoadStep ZERO = new FacebookLoadStep(0);
    public static final FacebookLoadStep ONE = new FacebookLoadStep(1);
    public static final FacebookLoadStep TWO = new FacebookLoadStep(2);
    public final int value;

    private FacebookLoadStep(int value) {
        this.value = value;
    }

    @Internal
    public static final FacebookLoadStep fromInt(int value) {
        FacebookLoadStep status6;
        switch (value) {
            case 0:
                status6 = ZERO;
                break;
            case 1:
                status6 = ONE;
                break;
            case 2:
                status6 = TWO;
                break;
            default:
                throw new IllegalArgumentException();
        }

        return status6;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
