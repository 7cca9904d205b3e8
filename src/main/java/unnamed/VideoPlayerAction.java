package unnamed;

/**
 * What the user did in the video player, as posted with EventTracker2.
 */
final class VideoPlayerAction {
    static final int PLAY_DOWNLOADED = 0;
    static final int PLAY_STREAM = 1;
    static final int MODE_CHANGED = 2;
    static final int CONTROLS_SHOWN = 3;
    static final int CONTROLS_HIDDEN = 4;
    static final int SEEK_STARTED = 5;
    static final int SEEK_ENDED = 6;

    private VideoPlayerAction() {
    }
}
