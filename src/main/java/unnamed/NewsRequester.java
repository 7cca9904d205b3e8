/*
 * Builds a request for a path under the session's base URI and hands it, with the callback, to the
 * executor. useJsonRequest, true unless changed, chooses the plain JSON request over the
 * compressed one. Caching is enabled for both.
 */
package unnamed;

import android.net.Uri;

final class NewsRequester extends BaseApi {
    boolean useJsonRequest = true;
    private final ApiRequestExecutor responseHandler;

    NewsRequester(ApiRequestExecutor responseHandler, DeviceIdRequest session) {
        super(session);
        this.responseHandler = responseHandler;
    }

    public final void requestPath(String path, JsonCallback callback) {
        Uri url = buildBaseUri().appendEncodedPath(path).build();
        JsonApiRequest request = this.useJsonRequest ? new JsonApiRequest(url.toString()) : new CompressedJsonRequest(url.toString());
        request.cacheEnabled = true;
        this.responseHandler.onRequestSent(request, callback);
    }
}
