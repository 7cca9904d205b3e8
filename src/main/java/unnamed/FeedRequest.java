package unnamed;

/**
 * Describes one request: URL, accept type, method constant and the handler for its response.
 */
public final class FeedRequest {
    final String url;
    final String accept;
    final int method;
    final ResponseHandler2 handler;

    FeedRequest(String url, String accept,
                        int method, ResponseHandler2 handler) {
        this.url = url;
        this.accept = accept;
        this.method = method;
        this.handler = handler;
    }
}
