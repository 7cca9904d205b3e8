/*
 * HTTP POST that sends a fixed JSON string body and reports the outcome as a Boolean to an
 * optional callback. onError reports false and onResponse reports true.
 */
package unnamed;

import java.io.IOException;

public class JsonPostRequest extends HttpRequest {
    private static final String TAG = JsonPostRequest.class.getSimpleName();
    private final String body;
    private final ValueConsumer<Boolean> callback;

    public JsonPostRequest(String url, String body, ValueConsumer<Boolean> callback) {
        super(url, HttpMethod2.POST, TaskConfig.DEFAULT);
        this.body = body;
        this.callback = callback;
    }

    /**
     * The callback may be null, in which case the outcome is dropped.
     */
    private void notifyCallback(boolean success) {
        if (this.callback != null) {
            this.callback.accept(Boolean.valueOf(success));
        }
    }

    @Override
    protected final void setSink(HeaderEditor ed) {
        super.setSink(ed);
        ed.setHeader("content-type", "application/json; charset=UTF-8");
        ed.setBody(this.body);
    }

    @Override
    protected final void onError(boolean timeout, String errorMessage) {
        notifyCallback(false);
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        notifyCallback(true);
        return true;
    }

    @Override
    protected final boolean onConnected(CompressionMode2 compressionMode, boolean transportError) {
        // Only the NO_COMPRESSION mode is accepted; any other mode, or null, yields false.
        return CompressionMode2.NO_COMPRESSION.equals(compressionMode);
    }
}
