package unnamed;

/**
 * Contract between a video view and its overlay. attach and detach start and stop progress
 * updates.
 */
public interface VideoControls {

    void attach();

    void setDuration(long duration);

    void setState(int state);

    void setPlayer(VideoListener player);

    void detach();

    void onTap();

    void onDoubleTap();
}
