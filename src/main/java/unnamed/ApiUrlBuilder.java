/*
 * Builds the base feed request URI from the configured news feed URL. It keeps the URL's scheme,
 * authority and path and appends fixed and per-call query parameters.
 */
package unnamed;

import android.net.Uri;

import java.net.URL;
import java.util.UUID;

public class ApiUrlBuilder {
    protected String sessionId;
    protected final DeviceIdRequest config;

    protected ApiUrlBuilder(DeviceIdRequest deviceIdRequest) {
        this.config = deviceIdRequest;
    }

    protected final Uri.Builder buildUrl() {
        this.sessionId = NetworkTypeHelper.getNetworkType();
        URL url = this.config.feed.newsFeedUrl;
        Uri.Builder builder = new Uri.Builder();
        // Encoded setters are used because the authority and path come from a URL that already
        // holds them as encoded strings.
        builder.scheme(url.getProtocol()).encodedAuthority(url.getAuthority()).encodedPath(url.getPath());
        // Each call generates a new random UUID as request_id. features comes from the config
        // flags, and ac from the current network type.
        builder.appendQueryParameter("flag", "31").appendQueryParameter("request_id", UUID.randomUUID().toString()).appendQueryParameter("product", "mini").appendQueryParameter("features", String.valueOf(this.config.flags)).appendQueryParameter("uid", this.config.deviceId).appendQueryParameter("ac", NetworkTypeHelper.getNetworkType());
        return builder;
    }
}
