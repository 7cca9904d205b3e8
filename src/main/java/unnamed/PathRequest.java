/*
 * Loads feed items from an arbitrary path appended after the base parameters, with no tracker and
 * both base flags off. Items are built without a source id and are not reported as shown. The
 * request is sent as a compressed JSON request.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import org.json.JSONException;

class PathRequest extends LoadRequest {
    private static final String TAG = PathRequest.class.getSimpleName();
    private final String path;

    PathRequest(ApiRequestExecutor requester, DeviceIdRequest session, FeedSource urlBuilder, String path) {
        super(requester, urlBuilder, session, null, false, false);
        this.path = path;
    }

    @Override
    protected final List<ContentItem> parseItems(ItemContainer data, String requestId) throws JSONException {
        return this.urlBuilder.buildItems(data, null);
    }

    @Override
    protected final JsonApiRequest createRequest(String url) {
        return new CompressedJsonRequest(url, "application/json", "");
    }

    @Override
    protected final void appendParams(Uri.Builder builder) {
        super.appendParams(builder);
        builder.appendEncodedPath(this.path);
    }
}
