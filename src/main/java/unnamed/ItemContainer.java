package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a news server list response:
 * {"request_id": id, "feed_id": id, "articles": [...], "raw_articles": [...],
 *  "extra_params": {name: value}}. Only "articles" is required.
 */
public final class ItemContainer {
    public final String id;
    public final String feedId;
    public final NewsItem[] items;
    public final NewsItem[] rawItems;
    public final Map<String, String> extraParams;

    private ItemContainer(String id, String feedId, NewsItem[] items, NewsItem[] rawItems, Map<String, String> extraParams) {
        this.id = id;
        this.feedId = feedId;
        this.items = items;
        this.rawItems = rawItems;
        this.extraParams = extraParams;
    }

    public static ItemContainer fromJson(JSONObject json) throws JSONException {
        NewsItem[] items = NewsItem.parseArticles(json, "articles");
        NewsItem[] rawItems = NewsItem.parseArticlesSafe(json, "raw_articles");
        Map<String, String> extraParams = Collections.emptyMap();
        JSONObject params = json.optJSONObject("extra_params");
        if (params != null) {
            extraParams = new HashMap<>();
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extraParams.put(key, params.getString(key));
            }
        }
        return new ItemContainer(json.optString("request_id"), json.optString("feed_id"), items, rawItems, extraParams);
    }
}
