package unnamed;

/**
 * The states of a media item's playback, as players report them and views show them.
 */
public final class PlaybackState {
    public static final int DEFAULT = 0;
    public static final int IDLE = 1;
    public static final int REQUESTED = 2;
    public static final int LOADING = 3;
    public static final int PLAYING = 4;
    public static final int PAUSED = 5;
    public static final int SEEKING = 6;
    public static final int COMPLETED = 7;
    public static final int ENDED = 8;
    public static final int RESET = 9;
    public static final int NO_NETWORK = 10;
    public static final int FAILED = 11;
    public static final int UNSUPPORTED = 12;
    public static final int REPLACED = 13;

    /** The state an ad's media view starts in for the ad's viewability. */
    public static int from(AdViewability viewability) {
        return viewability.playbackState;
    }

    private PlaybackState() {
    }
}
