/*
 * Builds and parses one page request of a news feed, either a refresh or a load-more. A negative
 * loadMoreCount marks a refresh: it selects the refresh action and queues a RefreshEvent.
 * Otherwise the load_more action and the count are sent and a LoadMoreEvent is queued. In both
 * cases the parsed items are reported as shown and the response's extra params are stored.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;

final class FeedPageRequest extends LoadRequest {
    private final int loadMoreCount;

    FeedPageRequest(ApiRequestExecutor requester, FeedSource urlBuilder, int loadMoreCount, DeviceIdRequest session, NewsFeedTracker sourceInfo, boolean autoload) {
        // The fifth base argument is true only for a refresh, meaning a negative count, so -1
        // refreshes while 0 or more loads more.
        super(requester, urlBuilder, session, sourceInfo, loadMoreCount < 0, autoload);
        this.loadMoreCount = loadMoreCount;
    }

    @Override
    protected final List<ContentItem> parseItems(ItemContainer data, String requestId) throws JSONException {
        List<ContentItem> result = this.urlBuilder.buildItems(data, null);
        this.sourceInfo.onFeedItemsShown(result);
        this.sourceInfo.setExtraParams(data.extraParams);
        if (this.loadMoreCount < 0) {
            this.sourceInfo.queueEvent(new RefreshEvent(data.feedId, requestId));
        } else {
            this.sourceInfo.queueEvent(new LoadMoreEvent(data.feedId, requestId));
        }
        return result;
    }

    @Override
    protected final void appendParams(Uri.Builder builder) {
        super.appendParams(builder);
        NewsFeedController controller = AppContext.getAdsRouter().getFeedController();
        FeedType feedType = this.account.feedType;
        boolean isTopNews = feedType.isMainFeed();
        // The main feed uses its own path and adds the last located city only when the controller
        // accepts it. Fake feed types get no extra path segment.
        if (isTopNews) {
            builder.appendEncodedPath("v1/news/main");
            String cityName = NewsFeedPrefs.getLastLocatedCity();
            if (!TextUtils.isEmpty(cityName) && controller.isValid(cityName)) {
                builder.appendQueryParameter("ip_city", cityName);
            }
        } else {
            if (!feedType.isFake()) {
                builder.appendEncodedPath("v1/news/category").appendEncodedPath(feedType.name);
            }
        }
        // referrer=preload is added when the controller's current category differs from this feed.
        // For example, loading category sports while topnews is current sends it.
        if (!TextUtils.equals(controller.currentCategory, isTopNews ? "topnews" : feedType.name)) {
            builder.appendQueryParameter("referrer", "preload");
        }
        if (this.loadMoreCount < 0) {
            builder.appendQueryParameter("action", "refresh");
            return;
        }
        builder.appendQueryParameter("action", "load_more");
        builder.appendQueryParameter("load_more_count", Integer.toString(this.loadMoreCount));
    }
}
