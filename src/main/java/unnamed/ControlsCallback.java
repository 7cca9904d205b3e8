package unnamed;

/**
 * Hears what the user does with the controls over an inline video.
 */
public interface ControlsCallback {
    void onTap();

    void onDoubleTap();

    void onExpandClick();

    void onPauseClick();

    void onReplayClick();

    /** True when the play click was handled here; otherwise the controls start playing themselves. */
    boolean handlePlayClick();
}
