/*
 * Builds a JSON request body that lists news and entry id pairs under a "news" array. The
 * constructor supplies exactly one pair.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsRequestBody {
    public NewsRequestBody(String newsId, String entryId) {
        // singletonList is immutable, so the body can never hold more than this one entry.
        this.newsEntries = Collections.singletonList(new NewsEntryPair(newsId, entryId));
    }

    /**
     * Produces text like {"news":[{"news_id":"n1","entry_id":"e1"}]}. JSONObject.put with a null
     * value removes the key, so a null id is left out of its entry.
     */
    public final String toJsonString() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray newsArray = new JSONArray();
        for (NewsEntryPair entry : newsEntries) {
            JSONObject entryJson = new JSONObject();
            entryJson.put("news_id", entry.newsId);
            entryJson.put("entry_id", entry.entryId);
            newsArray.put(entryJson);
        }
        json.put("news", newsArray);
        return json.toString();
    }

    private final List<NewsEntryPair> newsEntries;
}
