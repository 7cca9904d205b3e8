package unnamed;

import java.io.IOException;
import java.net.CookieManager;

/**
 * Sends one ad event (impression or click) to the ad server and tells the callback whether it got
 * through: true for a response, false for an error. Events are not cached.
 */
final class AdEventRequest extends HttpRequest {
    private final CookieManager cookieManager;
    private final ValueConsumer<Boolean> callback;

    AdEventRequest(CookieManager cookieManager, String url, ValueConsumer<Boolean> callback) {
        super(url, HttpMethod2.GET, TaskConfig.DEFAULT);
        this.cookieManager = cookieManager;
        this.callback = callback;
    }

    @Override
    protected final CookieManager getCookieManager() {
        return cookieManager;
    }

    /**
     * Sent straight to the ad server, like its config and ad requests (JsonStringRequest), not
     * through the compression proxy.
     */
    @Override
    protected final boolean onConnected(CompressionMode2 mode, boolean httpsBlocked) {
        return mode == CompressionMode2.NO_COMPRESSION;
    }

    @Override
    protected final boolean usesCache() {
        return false;
    }

    @Override
    protected final boolean onResponse(HttpResponse response) throws IOException {
        callback.accept(true);
        return true;
    }

    @Override
    protected final void onError(boolean retry, String message) {
        callback.accept(false);
    }
}
