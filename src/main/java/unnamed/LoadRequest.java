/*
 * Base for feed API requests that fetch JSON and turn it into content items. load builds the URL
 * from the base URI plus appendParams and wraps it in a cache-enabled JsonApiRequest for the
 * executor. On success the JSON becomes an ItemContainer that the subclass's parseItems turns into
 * items; any failure result goes to the callback.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoadRequest extends BaseApi {
    protected final NewsUrlBuilder urlBuilder;
    protected final NewsFeedTracker sourceInfo;
    private final ApiRequestExecutor requestQueue;
    protected final FeedSource account;
    /**
     * When true, the log key comes from the feed cache's key for no source instead of the
     * account's key.
     */
    final boolean anonymous;
    /**
     * Only ever turns the request's forceReload on; false leaves the request's own default.
     */
    private final boolean forceReload;

    protected abstract List<ContentItem> parseItems(ItemContainer container, String accessCode) throws JSONException;

    LoadRequest(ApiRequestExecutor requestQueue, FeedSource account, DeviceIdRequest user, NewsFeedTracker sourceInfo, boolean anonymous, boolean forceReload) {
        super(user);
        this.requestQueue = requestQueue;
        this.sourceInfo = sourceInfo;
        this.urlBuilder = new NewsUrlBuilder(user, account);
        this.account = account;
        this.anonymous = anonymous;
        this.forceReload = forceReload;
    }

    protected JsonApiRequest createRequest(String url) {
        return new JsonApiRequest(url, "application/json", "") {

            @Override
            public final String getLogKey() {
                // Without a tracker the log key is the empty string.
                if (sourceInfo != null) {
                    return anonymous ? sourceInfo.feedCache.getKey((FeedSource) null) : sourceInfo.getLogKeyFor(account);
                }
                return "";
            }
        };
    }

    /**
     * Subclasses add paths and parameters here and call super to keep exclude=summary.
     */
    protected void appendParams(Uri.Builder builder) {
        builder.appendQueryParameter("exclude", "summary");
    }

    public final void load(final LoadCallback callback) {
        Uri.Builder buildBaseUri = buildBaseUri();
        appendParams(buildBaseUri);
        JsonApiRequest createRequest = createRequest(buildBaseUri.build().toString());
        createRequest.cacheEnabled = true;
        if (this.forceReload) {
            createRequest.forceReload = true;
        }
        this.requestQueue.onRequestSent(createRequest, new JsonCallback() {

            @Override
            public final void onSuccess(HttpResponse response, JSONObject json) throws JSONException {
                ItemContainer container = ItemContainer.fromJson(json);
                List<ContentItem> items = parseItems(container, LoadRequest.this.accessCode);
                callback.onLoaded(LoadRequest.this, items);
            }

            @Override
            public final void onResult(boolean status, String message) {
                // Every failure, whatever its status and message, reaches the callback as
                // onFailed.
                callback.onFailed(LoadRequest.this);
            }
        });
    }
}
