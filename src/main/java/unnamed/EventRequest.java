/*
 * Adapts a FeedRequest to the app's HttpRequest. It sends the URL and method with the given retry
 * count, adds an accept header when one is set plus a Basic authorization header, and forwards the
 * response or the failure to the request's handler. onAccepted accepts every response.
 */
package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

final class EventRequest extends HttpRequest {

    final FeedRequest request;

    EventRequest(final FeedRequest request,
                 int maxRetries) {
        super(request.url, request.method, RequestOptions.withRetries(maxRetries), TaskConfig.DEFAULT);
        this.request = request;
    }

    @Override
    protected final void setSink(HeaderEditor editor) {
        super.setSink(editor);
        if (request.accept != null) {
            editor.addHeader("accept", request.accept);
        }
        try {
            // The credential bytes are Base64 encoded without line breaks, since a header value
            // must fit on one line.
            editor.addHeader("authorization", "Basic " +
                    Base64.encodeToString("USERNAME:PASSWORD".getBytes("UTF-8"), Base64.NO_WRAP));
        } catch (UnsupportedEncodingException ignored) {}
    }

    @Override
    protected final boolean onAccepted(HttpResponse response) { return true; }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        if (request.handler != null) {
            request.handler.onResponse(response);
        }
        return true;
    }

    @Override
    protected final void onError(boolean retry, String message) {
        if (request.handler != null) {
            request.handler.onFailure();
        }
    }
}
