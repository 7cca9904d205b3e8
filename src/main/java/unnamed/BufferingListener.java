package unnamed;

/**
 * Told when a video player stops playing to fill its buffer and when it has enough to go on.
 */
public interface BufferingListener {
    void onBufferingStart();

    void onBufferingEnd();
}
