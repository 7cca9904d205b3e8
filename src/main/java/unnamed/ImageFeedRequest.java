/*
 * Builds and sends one paged, image-only feed request whose URL path is the token argument. load
 * sends it with caching on and registers the response handler with the RequestTimer; the handler
 * marks itself finished there when the response arrives.
 */
package unnamed;

import android.net.Uri;

class ImageFeedRequest {
	private final ApiRequestExecutor client;
	final Uri.Builder urlBuilder;
	final RequestTimer sink;

	ImageFeedRequest(ApiRequestExecutor client, RequestTimer sink, int towards, int startedAt, String token) {
		urlBuilder = new Uri.Builder();
		urlBuilder.scheme(ApiConfig.scheme).encodedAuthority(ApiConfig.authority);
		urlBuilder.path(token);
		this.client = client;
		this.sink = sink;

		urlBuilder.appendQueryParameter("images_only", "1");

		// start is sent only for a non-zero page. For example, page 0 gives images_only=1&page=0,
		// while page -2 with startedAt 1000 gives images_only=1&start=1000&page=-2.
		if (towards != 0) {
			urlBuilder.appendQueryParameter("start", String.valueOf(startedAt));
		}

		urlBuilder.appendQueryParameter("page", String.valueOf(towards));
	}

	public final void load(PageListener2 listener) {
		JsonCallback responseHandler = createHandler(listener);
		String url = urlBuilder.build().toString();
		JsonApiRequest request = new JsonApiRequest(url);
		request.cacheEnabled = true;
		client.onRequestSent(request, responseHandler);
		sink.markStarted(responseHandler);
	}

	protected JsonCallback createHandler(PageListener2 listener) {
		return new JsonPageHandler(this, listener);
	}
}
