package unnamed;

/**
 * Playback modes as int constants.
 */
public final class PlayMode {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_ALL = 2;

    private static final int[] values = {MODE_SINGLE, MODE_ALL};

    protected PlayMode() {}
}
