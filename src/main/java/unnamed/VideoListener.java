package unnamed;

/**
 * Player operations that video controls call on the view that plays (see VideoView, which
 * implements the first group). Positions and durations are in milliseconds; getPlaybackState
 * answers a PlaybackState. The controls name some operations otherwise: those names are defaults
 * that run the same operations (getState answers the PlayerState that the controls switch on).
 */
public interface VideoListener {

    void onPlayRequested();

    void onSeekEnded(long position);

    void onPauseRequested();

    void onResumeRequested();

    void onSeekStarted();

    boolean isPaused();

    boolean isPlaying();

    int getPlaybackState();

    long getPosition();

    long getDuration();

    int getBufferPercentage();

    default void play() {
        onPlayRequested();
    }

    default void pause() {
        onPauseRequested();
    }

    default void seekTo(long position) {
        onSeekEnded(position);
    }

    default void beginSeek() {
        onSeekStarted();
    }

    /** Plays again from the start. */
    default void replay() {
        onSeekEnded(0L);
        onPlayRequested();
    }

    default boolean isBuffering() {
        return getPlaybackState() == PlaybackState.LOADING;
    }

    /** Whether the video is loaded far enough to show: playing, paused, seeking or done. */
    default boolean isReady() {
        switch (getPlaybackState()) {
            case PlaybackState.PLAYING:
            case PlaybackState.PAUSED:
            case PlaybackState.SEEKING:
            case PlaybackState.COMPLETED:
            case PlaybackState.ENDED:
                return true;
            default:
                return false;
        }
    }

    default long getCurrentPosition() {
        return getPosition();
    }

    default int getBufferPercent() {
        return getBufferPercentage();
    }

    default int getBufferedPercentage() {
        return getBufferPercentage();
    }

    /** The playback state as a PlayerState. */
    default int getState() {
        switch (getPlaybackState()) {
            case PlaybackState.REQUESTED:
                return PlayerState.PREPARING;
            case PlaybackState.LOADING:
                return PlayerState.BUFFERING;
            case PlaybackState.PLAYING:
                return PlayerState.PLAYING;
            case PlaybackState.PAUSED:
                return PlayerState.PAUSED;
            case PlaybackState.SEEKING:
                return PlayerState.SEEKING;
            case PlaybackState.COMPLETED:
                return PlayerState.COMPLETE;
            case PlaybackState.ENDED:
                return PlayerState.ENDED;
            case PlaybackState.FAILED:
            case PlaybackState.UNSUPPORTED:
            case PlaybackState.NO_NETWORK:
                return PlayerState.ERROR;
            default:
                return PlayerState.IDLE;
        }
    }
}
