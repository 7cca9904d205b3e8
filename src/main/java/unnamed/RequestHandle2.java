package unnamed;

/**
 * A queue that runs HTTP requests one after the other and reports their progress and result.
 */
public interface RequestHandle2 {
    OnOffState getResult();

    void setProgressListener(ProgressListener3 listener);

    void setRequest(HttpRequest request);

    String getKey();

    void setCompletionListener(ProgressListener3 listener);

    /** The names that callers use for {@link #setRequest} and {@link #getKey}. */
    default void add(HttpRequest request) {
        setRequest(request);
    }

    default void submit(HttpRequest request) {
        setRequest(request);
    }

    default void enqueue(HttpRequest request) {
        setRequest(request);
    }

    default void addProgressListener(ProgressListener3 listener) {
        setProgressListener(listener);
    }

    default void removeProgressListener(ProgressListener3 listener) {
        setCompletionListener(listener);
    }

    default String dumpState() {
        return getKey();
    }
}
