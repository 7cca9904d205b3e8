/*
 * Issues a request through the HttpRequest base and reduces its outcome to one boolean for the
 * callback: false on any error, otherwise the result of comparing the response's ret string. A
 * body and JSON content type are sent only when requestBody is set, and the shown constructor
 * leaves it null. Only some compression modes are accepted for the connection.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a request and reports whether the JSON response has "ret" set to "ok"
 */
class JsonStatusRequest extends HttpRequest {
    private static final String TAG = JsonStatusRequest.class.getSimpleName();
    private final CookieManager cookieManager;
    private final String requestBody;
    private final ValueConsumer<Boolean> callback;

    JsonStatusRequest(CookieManager cookieManager, String url, ValueConsumer<Boolean> callback) {
        super(url, TaskConfig.DEFAULT);
        this.cookieManager = cookieManager;
        // With a null body, setSink adds only the accept header to what the parent sets.
        this.requestBody = null;
        this.callback = callback;
    }

    @Override
    protected final CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    protected final void setSink(HeaderEditor headerEditor) {
        super.setSink(headerEditor);
        headerEditor.addHeader("accept", "application/json");
        if (requestBody != null) {
            headerEditor.addHeader("content-type", "application/json; charset=UTF-8");
            headerEditor.setBody(requestBody);
        }
    }

    @Override
    protected final void onError(boolean isConnectionError, String message) {
        if (callback != null) {
            callback.accept(false);
        }
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        // A missing or empty body and any JSON error are rethrown from this method as IOException,
        // and then the callback is not called.
        byte[] bytes = response.getBody();
        if (bytes == null || bytes.length == 0) {
            throw new IOException("empty response");
        }

        boolean status;
        try {
            // new String(bytes) decodes with the platform default charset, and a missing ret key
            // throws JSONException.
            JSONObject jsonObject = new JSONObject(new String(bytes));
            status = "ok".equals(jsonObject.getString("ret"));
        } catch (JSONException e) {
            throw new IOException(e);
        }

        if (callback != null) {
            callback.accept(status);
        }
        // Returns true once the status has been handed to the callback.
        return true;
    }

    @Override
    protected final boolean onConnected(CompressionMode2 mode, boolean isSecureConnection) {
        return mode == CompressionMode2.OBML ? ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(67108864) : mode == CompressionMode2.NO_COMPRESSION;
    }
}
