/*
 * Probes a URL and reduces the result to a single code: the status of the response passed to
 * onOtherStatus, or zero on error. onResponse returns false without reading the body. Only
 * uncompressed connections are accepted, and the request sends an accept-all header and the app's
 * user agent.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;

/**
 * Request that reports the HTTP status code of a URL
 */
public final class UrlCheckRequest extends HttpRequest {

    private final StatusCallback2 listener;
    /**
     * Stays -1 until a status or an error is recorded.
     */
    private int statusCode = -1;
    private final CookieManager cookieManager;

    public UrlCheckRequest(final CookieManager manager, final String url) {
        super(url, TaskConfig.DEFAULT);
        this.cookieManager = manager;
        // The listener is null, so setStatus records the code without reporting it.
        listener = null;
    }

    private void setStatus(int code) {
        this.statusCode = code;
        if (listener != null) {
            listener.onResult(this.statusCode);
        }
    }

    @Override
    protected final CookieManager getCookieManager() {
        return cookieManager;
    }

    @Override
    protected final void setSink(HeaderEditor requestHeaders) {
        super.setSink(requestHeaders);
        requestHeaders.addHeader("Accept", "*/*");
        requestHeaders.addHeader("user-agent", UserAgentProvider.getUserAgent());
    }

    @Override
    protected final void onError(boolean wantRetry, String exceptionMessage) {
        // Any transport error is recorded as status 0.
        setStatus(0);
    }

    @Override
    protected final boolean onResponse(final HttpResponse response) throws IOException {
        return false;
    }

    @Override
    protected final boolean onConnected(CompressionMode2 compressionMode, boolean isSecureConnection) {
        return compressionMode == CompressionMode2.NO_COMPRESSION;
    }

    @Override
    protected final boolean onOtherStatus(HttpResponse response) throws IOException {
        // Records the server's code, for example 404, and returns true.
        setStatus(response.getStatusCode());
        return true;
    }

}
