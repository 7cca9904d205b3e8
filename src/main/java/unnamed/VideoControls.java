package unnamed;

/**
 * Contract between a video view and its overlay. attach and detach start and stop progress
 * updates.
 */
public interface VideoControls {

    void attach();

    void setDuration(long duration);

    void setState(int state);

    /** Controls implement this or setVideoListener: each runs the other. */
    default void setPlayer(VideoListener player) {
        setVideoListener(player);
    }

    default void setVideoListener(VideoListener listener) {
        setPlayer(listener);
    }

    void detach();

    /** Taps on the video; controls without a tap action ignore them. */
    default void onTap() {
    }

    default void onDoubleTap() {
    }
}
