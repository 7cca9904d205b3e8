/*
 * Fetches articles related to a given item and delivers them to a listener as a FeedPage. fetch
 * builds the related URL with push, preload and origin flags, then sends a cached JSON request
 * through the executor. On success it builds the main articles plus any raw footer items, marks
 * the footer articles as related, and reports both to the tracker. An empty main list throws a
 * JSONException from onSuccess, and onResult reports failure to the listener.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedArticlesRequest extends BaseApi {
    final NewsUrlBuilder relatedCache;
    final String relatedId;
    private final boolean fromPush;
    private final boolean fromPreload;
    private final String requestId;
    private final ApiRequestExecutor requester;
    final NewsFeedTracker storage;
    private final String type;
    private final PageSource origin;

    public RelatedArticlesRequest(ApiRequestExecutor requester, DeviceIdRequest session, String relatedId, String requestId, String type, FeedSource urlBuilder, NewsFeedTracker storage, boolean fromPush, boolean fromPreload, PageSource origin) {
        super(session, urlBuilder);
        this.requester = requester;
        this.relatedId = relatedId;
        this.type = type;
        this.requestId = requestId;
        this.storage = storage;
        // relatedCache is a separate NewsUrlBuilder over the same session and feed source, used
        // for both main and footer items.
        this.relatedCache = new NewsUrlBuilder(session, urlBuilder);
        this.fromPush = fromPush;
        this.fromPreload = fromPreload;
        this.origin = origin;
    }

    /**
     * Recurses into NewsGroup articles through a copy of their list, so nested articles also get
     * relatedFlag set; other item types are left as they are.
     */
    private void markRelated(List<ContentItem> items) {
        for (ContentItem item : items) {
            if (item instanceof Article2) {
                ((Article2) item).relatedFlag = true;
            } else if (item instanceof NewsGroup) {
                markRelated(new ArrayList(((NewsGroup) item).articles));
            }
        }
    }

    public final void fetch(FeedListener2 listener) {
        Uri.Builder builder = buildBaseUri();
        builder.appendEncodedPath("v1/related").appendEncodedPath(this.relatedId);
        if (!TextUtils.isEmpty(this.type)) {
            builder.appendQueryParameter("type", this.type);
        }
        builder.appendQueryParameter("refer_reqid", this.requestId);
        // Example: a push-opened fetch on a sports feed that is not a preload gets referrer=push
        // and related_preload=true.
        if (this.fromPush) {
            builder.appendQueryParameter("referrer", "push");
        }
        if (!this.fromPreload && !this.extras.feedType.name.startsWith("top_news")) {
            builder.appendQueryParameter("related_preload", "true");
        }
        if (this.origin != null) {
            builder.appendQueryParameter("origin", this.origin.label);
        }
        String url = builder.build().toString();
        // The tracker supplies a log key for the session extras, passed as the request's third
        // argument.
        JsonApiRequest request = new JsonApiRequest(url, "application/json", this.storage.getLogKeyFor(this.extras));
        request.cacheEnabled = true;
        this.requester.onRequestSent(request, new JsonCallback() {
            @Override
            public final void onSuccess(HttpResponse httpResponse, JSONObject json) throws JSONException {
                ItemContainer data = ItemContainer.fromJson(json);
                // Main items are built with relatedId as their source id.
                List<ContentItem> articles = RelatedArticlesRequest.this.relatedCache.buildItems(data, RelatedArticlesRequest.this.relatedId);
                if (articles.isEmpty()) {
                    throw new JSONException("empty related articles");
                }
                RelatedArticlesRequest.this.storage.onFeedItemsShown(articles);
                List<ContentItem> list = null;
                // Footer items are parsed only when raw items exist; otherwise the page receives
                // null for them.
                if (data.rawItems != null && data.rawItems.length > 0) {
                    list = RelatedArticlesRequest.this.relatedCache.parseItems(data.rawItems, data.feedId, RelatedArticlesRequest.this.relatedId);
                    RelatedArticlesRequest.this.markRelated(list);
                    RelatedArticlesRequest.this.storage.onFeedItemsShown(list);
                }
                RelatedArticlesRequest.this.storage.setExtraParams(data.extraParams);
                // The raw items, when any, come after the related articles as the page's footer items.
                listener.onLoaded(new FeedPage(null, articles, null, null, list));
            }

            @Override
            public final void onResult(boolean unused, String s) {
                listener.onFailed();
            }
        });
    }
}
