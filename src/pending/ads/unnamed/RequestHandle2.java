package unnamed;

/**
 * A queue that runs HTTP requests one after the other and reports their progress and result.
 */
public interface RequestHandle2 {
    Toggle2 getResult();

    void setProgressListener(ProgressListener3 listener);

    void setRequest(HttpRequest request);

    String getKey();

    void setCompletionListener(ProgressListener3 listener);
}
