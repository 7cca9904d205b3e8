/*
 * Completes the ad request URL from client data, adds recent ad history and posts a JSON string
 * request whose response goes to callback.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public final class ImpressionUrlCallback implements ValueConsumer {
    private final AdUrlBuilder adUrlBuilder;
    private final Uri.Builder uriBuilder;
    private final ValueConsumer callback;

    public ImpressionUrlCallback(AdUrlBuilder adUrlBuilder,
                                Uri.Builder uriBuilder,
                                ValueConsumer callback) {
        this.adUrlBuilder = adUrlBuilder;
        this.uriBuilder = uriBuilder;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        ClientConfig data = (ClientConfig) o;
        // This mutates uriBuilder, so each instance should handle only one call.
        AdUrlBuilder.appendParams(uriBuilder, AdUrlBuilder.buildParams(data));
        List<String> impressions = adUrlBuilder.context.getRecentAdIds(EventType.IMPRESSION, data);
        List<String> clicks = adUrlBuilder.context.getRecentAdIds(EventType.CLICK, data);
        // The three history parameters are added together whenever either list has ids.
        // Impressions a and b give lasti=a-b, and an empty click list still sends lastc with an
        // empty value.
        if (!impressions.isEmpty() || !clicks.isEmpty()) {
            uriBuilder.appendQueryParameter("lasta", StringUtils.nullToEmpty(AppContext.getAdHistory().getLastAd()));
            uriBuilder.appendQueryParameter("lasti", TextUtils.join("-", impressions));
            uriBuilder.appendQueryParameter("lastc", TextUtils.join("-", clicks));
        }
        String url = uriBuilder.build().toString();
        AppContext.getRequestQueue().add(new JsonStringRequest(adUrlBuilder.context.getCookieManager(), url, callback));
    }
}
