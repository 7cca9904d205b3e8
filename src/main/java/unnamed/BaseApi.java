/*
 * Shared base for API clients that starts every request URL from the configured news-feed host. It
 * tags each URL with product, feature flags, device id, network type and language.
 */
package unnamed;

import android.net.Uri;

import java.net.URL;
import java.util.Locale;

abstract class BaseApi {
	protected String accessCode;
	protected final FeedSource extras;
	protected final DeviceIdRequest config;

	protected BaseApi(DeviceIdRequest hosts) {
		this(hosts, null);
	}

	protected BaseApi(DeviceIdRequest hosts, FeedSource extras) {
		this.config = hosts;
		this.extras = extras;
	}

	protected final Uri.Builder buildBaseUri() {
		// Refreshed on each call, so accessCode holds the network type of the latest URL built.
		this.accessCode = NetworkTypeHelper.getNetworkType();

		URL url = this.config.feed.newsFeedUrl;

		Uri.Builder uri = new Uri.Builder();
		// Encoded authority and path copy the URL's text unchanged, and subclasses append their
		// endpoint path after it.
		uri.scheme(url.getProtocol())
				.encodedAuthority(url.getAuthority())
				.encodedPath(url.getPath())
				.appendQueryParameter("product", "mini")
				.appendQueryParameter("features", String.valueOf(this.config.flags))
				.appendQueryParameter("uid", this.config.deviceId)
				.appendQueryParameter("ac", this.accessCode)
				.appendQueryParameter("lang", LocaleUtils.getLanguageCode(Locale.getDefault()));

		return uri;
	}
}
