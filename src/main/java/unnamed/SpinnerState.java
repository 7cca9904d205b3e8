package unnamed;

/**
 * How the pull-to-refresh spinner is shown: idle, following the pull, fading with the pull progress, or fixed in place.
 * values() returns a copy.
 */
public final class SpinnerState {
    protected SpinnerState() {
    }

    public static final int IDLE = 1;
    public static final int PULL = 2;
    public static final int FADE = 3;
    public static final int FIXED = 4;

    private static final int[] VALUES = {IDLE, PULL, FADE, FIXED};

    public static int[] values() {
        return VALUES.clone();
    }
}
