package unnamed;

/**
 * States of the news video player, as its listeners hear them in
 * {@link PlayerListener#onStateChanged(int, int, FragmentEvent)}. Some states have a second name
 * that other listeners use for the same value.
 */
public final class OrientationMode {
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int PLAYING = 2;
    public static final int PAUSED = 3;
    /** Playback reached the end and the last frame stays. */
    public static final int ENDED = 4;
    public static final int STOPPED = 5;
    /** Playback reached the end and the player let go of the video. */
    public static final int COMPLETED = 6;
    public static final int ERROR = 7;
    public static final int RELEASED = 8;
    public static final int FULLSCREEN = 9;

    public static final int NORMAL = PLAYING;
    public static final int ACTIVE = PLAYING;
    public static final int STARTED = PLAYING;
    public static final int FINISHED = COMPLETED;
    public static final int FAILED = ERROR;
    public static final int ABORTED = RELEASED;

    private OrientationMode() {
    }
}
