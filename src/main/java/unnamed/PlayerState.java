package unnamed;

/**
 * States of a video player as its controls and overlays read them from getState().
 * PLAYING means playback runs; STARTED that the first frame of a new video is shown; ENDED
 * that playback reached the end and stays there; COMPLETE that the player let go of a finished
 * video.
 */
public final class PlayerState {
    public static final int IDLE = 0;
    public static final int PREPARING = 1;
    public static final int BUFFERING = 2;
    public static final int SEEKING = 3;
    public static final int PLAYING = 4;
    public static final int STARTED = 5;
    public static final int PAUSED = 6;
    public static final int STOPPED = 7;
    public static final int ENDED = 8;
    public static final int COMPLETE = 9;
    public static final int ERROR = 10;

    private PlayerState() {
    }
}
