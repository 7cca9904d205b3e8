package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The items the news feed showed, by id: articles, channel and publisher items (ArticleEntry) and
 * news groups (GroupEntry). An entry is marked once the user has seen its item; the seen entries
 * go with the saved tracker state (EventUploadTask2, read back by EventUploadTask) and make the
 * log key of the next request for their feed.
 */
public final class ArticleCache {
    /** At most this many entries make a log key, as at most 400 are saved. */
    private static final int MAX_LOGGED = 400;

    /** Insertion ordered, so the oldest entries come first. */
    public final Map<String, ArticleEntry> articles = new LinkedHashMap<>();
    /** The same map as articles, under the names its callers use. */
    public final Map<String, ArticleEntry> entries = articles;
    public final Map<String, ArticleEntry> articleEntries = articles;
    public final Map<String, ArticleEntry> contentEntries = articles;

    public final Map<String, GroupEntry> groupEntries = new HashMap<>();
    /** The same map as groupEntries. */
    public final Map<String, GroupEntry> groups = groupEntries;

    /** Adds an entry for the article unless it has one already (an earlier entry is kept). */
    public final void addArticle(Article2 article) {
        String id = article.trackingInfo.articleId;
        if (id != null && !articles.containsKey(id)) {
            articles.put(id, new ArticleEntry(article.type, article.trackingInfo.requestId, article.source, null));
        }
    }

    /** Adds an entry for the group unless it has one already. */
    public final void addGroup(NewsGroup group) {
        if (group.sourceId != null && !groupEntries.containsKey(group.sourceId)) {
            groupEntries.put(group.sourceId, new GroupEntry(group.sourceId, group.source));
        }
    }

    /** Marks the item's entry as seen or not; an unknown id is ignored. */
    public final void setDismissed(String id, boolean seen) {
        ArticleEntry entry = articles.get(id);
        if (entry != null) {
            entry.enabled = seen;
        }
    }

    /**
     * The seen entries of one feed (null: the entries without a feed) as a JSON object of id to
     * type and request id, in the form the saved state uses; "{}" when there are none.
     */
    public final String getKey(FeedSource feed) {
        JSONObject result = new JSONObject();
        int count = 0;
        try {
            for (Map.Entry<String, ArticleEntry> e : articles.entrySet()) {
                ArticleEntry entry = e.getValue();
                if (!entry.enabled || !(feed == null ? entry.source == null : feed.equals(entry.source))) {
                    continue;
                }
                JSONObject json = new JSONObject();
                json.put("type", entry.type);
                json.put("request_id", entry.requestId);
                result.put(e.getKey(), json);
                if (++count >= MAX_LOGGED) {
                    break;
                }
            }
        } catch (JSONException e) {
            // Only a null key throws, and ids are never null here.
        }
        return result.toString();
    }

    /**
     * The seen entries of the feed that the channel's entry came from (an unknown or null channel:
     * the entries without a feed), as a JSON object.
     */
    public final JSONObject get(String channelId) {
        ArticleEntry channel = channelId == null ? null : articles.get(channelId);
        try {
            return new JSONObject(getKey(channel == null ? null : channel.source));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public final String logKeyFor(FeedSource feed) {
        return getKey(feed);
    }

    public final void clear() {
        articles.clear();
        groupEntries.clear();
    }
}
