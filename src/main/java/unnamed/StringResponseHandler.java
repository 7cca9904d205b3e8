/*
 * Reads a response body as a UTF-8 string and passes it to a StringCallback2, doing nothing when
 * there is no callback. A missing body stream, text that reads as null, and request failures all
 * arrive as onFailure.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class StringResponseHandler extends HttpResponseCallback {

    private final StringCallback2 callback;

    StringResponseHandler(StringCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        InputStream is = response.getBodyStream();
        String data = null;
        if (is != null) {
            data = IoUtils.readUtf8String(is);
        }
        if (callback != null) {
            if (data != null) {
                callback.onSuccess(data);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    public final void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
