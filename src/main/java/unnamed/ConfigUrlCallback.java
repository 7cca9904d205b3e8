/*
 * Completes the config request URL from client data through AdUrlBuilder and posts a JSON string
 * request whose response goes to callback.
 */
package unnamed;

import android.net.Uri;

public final class ConfigUrlCallback implements ValueConsumer {

    private final AdUrlBuilder adUrlBuilder;
    private final Uri.Builder uriBuilder;
    private final ValueConsumer callback;

    public ConfigUrlCallback(AdUrlBuilder adUrlBuilder, Uri.Builder uriBuilder, ValueConsumer callback) {
        this.adUrlBuilder = adUrlBuilder;
        this.uriBuilder = uriBuilder;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        // This mutates uriBuilder, so each instance should receive data only once, or parameters
        // repeat.
        AdUrlBuilder.appendParams(uriBuilder, AdUrlBuilder.buildParams((ClientConfig) o));
        String url = uriBuilder.build().toString();
        AppContext.getRequestQueue().add(new JsonStringRequest(adUrlBuilder.context.getCookieManager(), url, callback));
    }
}
