package unnamed;

import android.net.Uri;

/**
 * Sends the ad config download once the client config is known: the device and app fields go
 * into the config URL, and the answer (null on failure) goes to the callback.
 */
final class ConfigDownloadRequest implements ValueConsumer<ClientConfig> {
    private final AdUrlBuilder downloader;
    private final Uri.Builder builder;
    private final ValueConsumer callback;

    ConfigDownloadRequest(AdUrlBuilder downloader, Uri.Builder builder, ValueConsumer callback) {
        this.downloader = downloader;
        this.builder = builder;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(ClientConfig config) {
        // The builder is changed in place, so each request object is used for one download only.
        AdUrlBuilder.appendParams(builder, AdUrlBuilder.buildParams(config));
        AppContext.getRequestQueue().add(new JsonStringRequest(downloader.context.getCookieManager(),
                builder.build().toString(), (ValueConsumer<String>) callback));
    }
}
