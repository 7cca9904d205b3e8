package unnamed;

import android.net.Uri;

/**
 * Sends an ad search (AdNetworkClient.searchAds) once the client's parameters are known: the
 * device and app parameters, the placement and the wanted ad size go on the search URL, and the
 * server's answer (null on failure) goes to the callback.
 */
final class AdSearchCallback implements AdDataCallback {
    private final AdNetworkClient client;
    private final Uri.Builder uriBuilder;
    private final ValueConsumer<String> callback;
    private final String placementKey;
    private final AdSize adSize;

    AdSearchCallback(AdNetworkClient client, Uri.Builder uriBuilder, ValueConsumer<String> callback,
                     String placementKey, AdSize adSize) {
        this.client = client;
        this.uriBuilder = uriBuilder;
        this.callback = callback;
        this.placementKey = placementKey;
        this.adSize = adSize;
    }

    @Override
    public final void accept(Object o) {
        ClientConfig data = (ClientConfig) o;
        AdUrlBuilder.appendParams(uriBuilder, AdUrlBuilder.buildParams(data));
        uriBuilder.appendQueryParameter("plckey", placementKey);
        uriBuilder.appendQueryParameter("size", adSize.label);
        AppContext.getRequestQueue().add(new JsonStringRequest(client.getCookieManager(),
                uriBuilder.build().toString(), callback));
    }
}
