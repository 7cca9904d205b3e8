package unnamed;

/**
 * A queue that runs HTTP requests one after the other and reports their progress and result.
 */
public interface RequestHandle2 {
    OnOffState getResult();

    void setProgressListener(RequestDispatchListener listener);

    void setRequest(HttpRequest request);

    String getKey();

    void setCompletionListener(RequestDispatchListener listener);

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

    default void addProgressListener(RequestDispatchListener listener) {
        setProgressListener(listener);
    }

    default void removeProgressListener(RequestDispatchListener listener) {
        setCompletionListener(listener);
    }

    default String dumpState() {
        return getKey();
    }
}
