package unnamed;

/**
 * Told by a video player when the playback has reached the end.
 */
public interface CompletionListener {
    void onCompletion();
}
