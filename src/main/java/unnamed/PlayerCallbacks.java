package unnamed;

/**
 * Listener of a video player's state: the player calls these as playback is prepared, plays,
 * seeks, fails, completes and is released. Each method does nothing unless a subclass (such as
 * ControlsFader, which forwards them to a VideoView) overrides it.
 */
public abstract class PlayerCallbacks {

    public void onPlayStateChanged() {
    }

    /** The decoded size of the video, its rotation in degrees and the ratio of a pixel's width to its height. */
    public void onVideoSizeChanged(int width, int height, int rotation, float pixelRatio) {
    }

    public void onError(PlaybackError error) {
    }

    public void onThumbnailVisibilityChanged(boolean visible) {
    }

    public void onPrepared() {
    }

    public void onSeekProcessed() {
    }

    /** Whether playback is close enough to the end to count as finished. */
    public boolean isNearEnd() {
        return false;
    }

    public void onCompleted() {
    }

    public void onReleased() {
    }
}
