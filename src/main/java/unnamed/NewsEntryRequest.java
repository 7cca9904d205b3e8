/*
 * Fetches a single news entry by id from the v1/news/entry endpoint, keeping at most the first
 * item that the parent's parsing returns.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class NewsEntryRequest extends NewsListRequest {
    private static final String TAG = NewsEntryRequest.class.getSimpleName();

    public NewsEntryRequest(ApiRequestExecutor requestQueue, DeviceIdRequest user, String entryId, FeedSource feedSource, NewsFeedTracker sourceInfo) {
        super(requestQueue, feedSource, user, sourceInfo, entryId);
    }

    @Override
    protected final List<ContentItem> parseItems(ItemContainer container, String accessCode) throws JSONException {
        List<ContentItem> items = super.parseItems(container, accessCode);
        // A result of 3 items becomes a one-element immutable list holding item 0; 0 or 1 items
        // come back unchanged.
        return items.size() > 1 ? Collections.<ContentItem>singletonList(items.get(0)) : items;
    }

    @Override
    protected final void appendParams(Uri.Builder builder) {
        super.appendParams(builder);
        // Encoded path segments are appended without escaping, after the parent has added its
        // exclude=summary parameter.
        builder.appendEncodedPath("v1/news/entry").appendEncodedPath(this.sourceId);
    }
}
