package unnamed;

/**
 * Receives the load progress of a page (an integer, 0 to 100) and, when it cares, the start, the
 * url changes and the end of the load.
 */
public interface LoadProgressListener {
    void onProgress(int i);

    /** A page started to load. */
    default void onLoadStarted(String url) {
    }

    /** The page's url changed (a redirect or an in-page navigation). */
    default void onPageUpdated(String url) {
    }

    default void onLoadFinished() {
    }
}
