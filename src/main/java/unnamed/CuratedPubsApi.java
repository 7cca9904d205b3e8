/*
 * Fetches the curated publisher list for this device and hands its title and built items to a
 * ReplyListCallback. The URL is assembled here from the hosts' news-feed URL without BaseApi's
 * common query parameters, and the request is marked cacheable.
 */
package unnamed;

import android.net.Uri;

import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class CuratedPubsApi {
	private static final String TAG;
	private final ApiRequestExecutor requestExecutor;

	final NewsUrlBuilder urlBuilder;
	private boolean groupEnabled;

	protected final DeviceIdRequest config;

	static {
		TAG = CuratedPubsApi.class.getSimpleName();
	}

	public CuratedPubsApi(final ApiRequestExecutor requestExecutor, final DeviceIdRequest deviceRequest, final FeedSource source, final Boolean group) {
		this.requestExecutor = requestExecutor;
		this.config = deviceRequest;
		this.urlBuilder = new NewsUrlBuilder(deviceRequest, source);
		// group is unboxed, so a null Boolean throws NullPointerException here.
		this.groupEnabled = group;
	}

	public final void fetchCuratedPubs(final ReplyListCallback callback) {
		URL apiUrl = this.config.hosts.newsFeedUrl;

		Uri.Builder builder = new Uri.Builder();
		// With a host path of /api/ and device id d1, the path becomes
		// /api/v1/video/curatedpubs/d1, followed by ?group=1 when grouping is on.
		builder.scheme(apiUrl.getProtocol()).encodedAuthority(apiUrl.getAuthority()).encodedPath(apiUrl.getPath()).appendEncodedPath("v1/video/curatedpubs/").appendEncodedPath(this.config.deviceId);
		if (this.groupEnabled) {
			builder.appendQueryParameter("group", "1");
		}
		JsonApiRequest jsonApiRequest = new JsonApiRequest(builder.build().toString());
		jsonApiRequest.cacheEnabled = true;

		requestExecutor.onRequestSent(jsonApiRequest, new JsonCallback() {
			@Override
			public final void onSuccess(final HttpResponse httpResponse, final JSONObject jsonObject) throws JSONException {
				// title is required; a missing one throws before callback is reached.
				String title = jsonObject.getString("title");
				ItemContainer curatedPubsInfo = ItemContainer.fromJson(jsonObject);
				callback.onReplies(title, CuratedPubsApi.this.urlBuilder.buildItems(curatedPubsInfo, null));
			}

			@Override
			public final void onResult(final boolean b, final String s) {
				callback.onFailure();
			}
		});
	}
}
