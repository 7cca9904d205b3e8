package unnamed;

/**
 * What the buttons of a one-handed video control do: the middle one plays or pauses, the outer
 * ones step forward and back (seek, volume or brightness, as the owner decides).
 */
public interface PlaybackControlListener {
    void onPlayPause();

    void onForward();

    void onBackward();
}
