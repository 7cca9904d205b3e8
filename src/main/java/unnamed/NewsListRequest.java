/*
 * Base for list requests that tie their items to a source id. Items are built with sourceId,
 * reported to the tracker as shown, and the response's extra params are stored.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;

abstract class NewsListRequest extends LoadRequest {
    protected final String sourceId;

    NewsListRequest(ApiRequestExecutor requester, FeedSource urlBuilder, DeviceIdRequest session, NewsFeedTracker sourceInfo, String sourceId) {
        // Both base flags are fixed to false for every subclass.
        super(requester, urlBuilder, session, sourceInfo, false, false);
        this.sourceId = sourceId;
    }

    @Override
    protected List<ContentItem> parseItems(ItemContainer data, String requestId) throws JSONException {
        List<ContentItem> result = this.urlBuilder.buildItems(data, this.sourceId);
        this.sourceInfo.onFeedItemsShown(result);
        this.sourceInfo.setExtraParams(data.extraParams);
        return result;
    }
}
