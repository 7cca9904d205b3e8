package unnamed;

/**
 * Told by a video player when the playback failed; returns true when it has handled the error, so
 * the player's view does not show it.
 */
public interface ErrorListener {
    boolean onError(Exception e);
}
