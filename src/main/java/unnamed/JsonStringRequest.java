/*
 * HTTP request that asks for JSON and hands the outcome to a ValueConsumer as a String. On success
 * the consumer gets the body text, on 204 it gets "", and on error it gets null. The CookieManager
 * passed in is supplied to the base HttpRequest.
 */
package unnamed;

import java.io.IOException;
import java.net.CookieManager;

public class JsonStringRequest extends HttpRequest {
    private static final String TAG = JsonStringRequest.class.getSimpleName();
    public static final String EMPTY_VALUE = null;
    private final CookieManager cookieManager;
    private final ValueConsumer<String> callback;

    JsonStringRequest(CookieManager cookieManager, String str, ValueConsumer<String> callback) {
        // Defaults to GET.
        this(cookieManager, str, callback, HttpMethod2.GET);
    }

    JsonStringRequest(CookieManager cookieManager, String str, ValueConsumer<String> callback, int i) {
        super(str, i, TaskConfig.DEFAULT);
        this.cookieManager = cookieManager;
        this.callback = callback;
    }

    @Override
    protected final CookieManager getCookieManager() {
        return this.cookieManager;
    }

    @Override
    protected void setSink(HeaderEditor headers) {
        super.setSink(headers);
        // Added after the base headers.
        headers.setHeader("accept", "application/json");
    }

    @Override
    protected void onError(boolean z, String str) {
        // Consumers must treat null (EMPTY_VALUE) as a failed request.
        this.callback.accept(EMPTY_VALUE);
    }

    @Override
    protected boolean onResponse(HttpResponse httpResponse) throws IOException {
        byte[] body = httpResponse.getBody();
        // A missing or empty body is thrown as an IOException instead of being delivered to the
        // callback.
        if (body == null || body.length == 0) {
            throw new IOException("empty response");
        }
        // Decoded with the platform default charset, which is UTF-8 on Android.
        this.callback.accept(new String(body));
        return true;
    }

    @Override
    protected final boolean onConnected(CompressionMode2 compressionMode2, boolean z) {
        boolean z2 = false;
        // OBML is allowed only when the settings option checked here is set, NO_COMPRESSION always
        // returns true, and any other mode returns false.
        if (compressionMode2 == CompressionMode2.OBML) {
            z2 = ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(67108864);
        } else {
            if (compressionMode2 == CompressionMode2.NO_COMPRESSION) {
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    protected final boolean onOtherStatus(HttpResponse httpResponse) throws IOException {
        boolean z = false;
        // 204 No Content counts as an empty successful response
        if (httpResponse.getStatusCode() == 204) {
            this.callback.accept("");
            z = true;
        } else {
            // Statuses other than 204 are left to the base class.
            z = super.onOtherStatus(httpResponse);
        }
        return z;
    }
}
