/*
 * Holds one article parsed from a JSON object, with its image, source feed and annotation strings.
 * fromJson is the only way to build one. It reads the top-level fields strictly and the feed
 * fields leniently, and returns null instead of throwing when required data is absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ArticleData {
    public final String id;
    public final String title;
    public final ImageInfo image;
    public final String summary;
    public final String url;
    public final String type;
    public final String category;
    public final String datePublished;
    public final FeedInfo feed;
    public final JsonStringArray annotations;

    private ArticleData(String id, String title, ImageInfo image, String summary, String url, String type, String category, String datePublished, FeedInfo feed, JsonStringArray annotations) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.summary = summary;
        this.url = url;
        this.type = type;
        this.category = category;
        this.datePublished = datePublished;
        this.feed = feed;
        this.annotations = annotations;
    }

    public static ArticleData fromJson(JSONObject jsonObject) {
        try {
            // A missing image key throws and is caught below. An image object without a usable
            // url, width or height makes ImageInfo return null, and that drops the whole article.
            ImageInfo image = ImageInfo.fromJson(jsonObject.getJSONObject("image"));
            if (image == null) return null;
            JSONObject feedJson = jsonObject.getJSONObject("feed");
            // One missing top-level string makes the method return null. Feed fields fall back to
            // -1 or null, except the feed url, which becomes an empty string. A missing
            // annotations array gives an empty one.
            return new ArticleData(
                    jsonObject.getString("id"),
                    jsonObject.getString("title"),
                    image,
                    jsonObject.getString("summary"),
                    jsonObject.getString("url"),
                    jsonObject.getString("type"),
                    jsonObject.getString("category"),
                    jsonObject.getString("date_published"),
                    new FeedInfo(feedJson.optInt("id", -1), feedJson.optString("title", null),
                            feedJson.optString("url"), feedJson.optString("description", null),
                            feedJson.optInt("admarvel_site_id", -1),
                            feedJson.optString("admarvel_ContentProvider", null),
                            feedJson.optString("admarvel_aggregator_id", null), feedJson.optString("style_id", null),
                            feedJson.optString("country", null), feedJson.optString("language", null)),
                    JsonStringArray.fromJsonArray(jsonObject.optJSONArray("annotations"))
            );
        } catch (JSONException ignored) {}
        return null;
    }
}
