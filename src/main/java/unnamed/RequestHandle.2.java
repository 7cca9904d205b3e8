/*
 * Handle that exposes a request's key and result and accepts the request and its listeners.
 */
package unnamed;

public interface RequestHandle {
    Toggle getResult();

    void setProgressListener(ProgressListener progressListener);

    void setRequest(HttpRequest httpRequest);

    String getKey();

    void setCompletionListener(ProgressListener progressListener);
}
