/*
 * Immutable bundle of URL, accept value, HTTP method code and response handler, which EventRequest
 * reads when it sends.
 */
package unnamed;

public final class FeedRequest {
    final String url;
    final String accept;
    final int method;
    final HttpResponseCallback handler;

    FeedRequest(String url, String accept,
                        int method, HttpResponseCallback handler) {
        this.url = url;
        this.accept = accept;
        this.method = method;
        this.handler = handler;
    }
}
