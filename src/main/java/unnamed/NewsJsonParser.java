/*
 * Turns a digest action's article JSON into a titled list of at most three articles. parse walks
 * the array and hands each non-null object to parseItem, which returns null when a required key is
 * missing. The result is null when the JSON is empty, unparsable or yields no article.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsJsonParser {
    private static final String TAG = NewsJsonParser.class.getSimpleName();
    public String feedId;
    public List<Article2> items;

    private NewsJsonParser(String name, List<Article2> list) {
        this.feedId = name;
        this.items = list;
    }

    public static NewsJsonParser parse(ShowNewsDigestAction action, FeedSource feedSource, HostsConfig hostsConfig, int count) {
        NewsJsonParser result = null;
        if (!TextUtils.isEmpty(action.articlesJson)) {
            try {
                List<Article2> items = new ArrayList<>();
                JSONArray articlesJson = new JSONArray(action.articlesJson);
                // Stops after index 2 even when the array is longer. For example, five entries
                // give at most three articles, and fewer if any fail to parse.
                for (int i = 0; i < articlesJson.length() && i < 3; i++) {
                    if (!articlesJson.isNull(i)) {
                        Article2 item = parseItem(action.requestId, articlesJson.getJSONObject(i), feedSource, hostsConfig, count);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                if (!items.isEmpty()) {
                    // The action's title becomes feedId, and a result always holds a non-empty
                    // list.
                    result = new NewsJsonParser(action.title, items);
                }
            } catch (JSONException e) {
                // Ignore parsing failure
            }
        }
        return result;
    }

    /**
     * Its feedId argument receives the action's request id, which becomes the first field of the
     * tracking info.
     */
    private static Article2 parseItem(String feedId, JSONObject json, FeedSource feedSource, HostsConfig hostsConfig, int count) {
        Article2 item = null;
        try {
            // getString throws JSONException for a missing key, which the catch turns into a null
            // result. Title, news_id, thumbnail, original_url and news_entry_id are all required
            // this way.
            String title = json.getString("title");
            if (title != JSONObject.NULL) {
                String id = json.getString("news_id");
                if (id != JSONObject.NULL) {
                    // The detail link is built from news_id, the configured detail URL and count;
                    // it is not read from the JSON.
                    Uri articleUrl = NewsUrlBuilder.buildDetailUri(id, hostsConfig.articleDetailUrl, count);
                    String thumbnailUrl = json.getString("thumbnail");
                    if (thumbnailUrl != JSONObject.NULL) {
                        Uri thumbnailUri = Uri.parse(thumbnailUrl);
                        String originalUrl = json.getString("original_url");
                        if (originalUrl != JSONObject.NULL) {
                            Uri originalUri = Uri.parse(originalUrl);
                            // Optional keys use opt calls: absent strings become empty, absent
                            // numbers become 0, and a missing source passes null to
                            // UrlUtils.parse.
                            String description = json.optString("summary");
                            OpenType2 openType = Article2.parseMediaMode(json.optString("open_type"));
                            String category = json.optString("type");
                            String subcategory = json.optString("sourceName");
                            Uri sourceUri = UrlUtils.parse(json.optString("source", null));
                            long timestamp = json.optLong("timestamp");
                            String shareCount = json.optString("category");
                            int articleId = json.optInt("total_shared_count");
                            String id2 = json.getString("news_entry_id");
                            if (id2 != JSONObject.NULL) {
                                String commentCount = json.optString("hot_topic_id");
                                String likeCount = json.optString("recommend_type");
                                TrackingInfo info = new TrackingInfo(feedId, id2, null, commentCount, shareCount, likeCount, null, null);
                                // The value read as shareCount fills both the tracking info and
                                // the category argument, while total_shared_count goes into the
                                // share count slot.
                                item = new Article2(title, category, description, subcategory, thumbnailUri, openType, articleUrl, originalUri, sourceUri, timestamp, null, shareCount, articleId, 0, 0, 0, null, null, null, null, null, id, null, 0L, info, null, null, feedSource, 0, null);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Ignore parsing failure
        }
        return item;
    }
}
