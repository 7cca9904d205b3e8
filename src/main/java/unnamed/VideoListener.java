package unnamed;

/**
 * Player operations. Positions and durations are in milliseconds.
 */
public interface VideoListener {

    void play();

    void seekTo(long position);

    void pause();

    void replay();

    void beginSeek();

    boolean isPlaying();

    boolean isBuffering();

    int getState();

    long getPosition();

    long getDuration();

    int getBufferPercent();
}
