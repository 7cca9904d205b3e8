/*
 * Declares two hooks, each pairing a request with its matching callback type.
 */
package unnamed;

public interface ApiRequestExecutor {
    void onRequestSent(JsonApiRequest request, JsonCallback callback);
    void onResponseReceived(ApiRequest request, FeedCallback callback);
}
