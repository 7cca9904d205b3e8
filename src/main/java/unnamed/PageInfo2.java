/*
 * Describes paging state for a list: whether more pages exist, the id to request next and a total
 * count.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfo2 {
    public final boolean hasMore;
    public final String nextId;
    public final int totalCount;
    public static final JsonParser<PageInfo2> PARSER = new JsonParser<PageInfo2>() {
        @Override
        public final PageInfo2 parse(JSONObject json) throws JSONException {
            // Missing keys give false, an empty next id and 0.
            return new PageInfo2(json.optBoolean("has_more", false), json.optString("next_id"), json.optInt("total_count", 0));
        }
    };

    public PageInfo2(boolean hasMore, String nextId, int totalCount) {
        this.hasMore = hasMore;
        this.nextId = nextId;
        this.totalCount = totalCount;
    }
}
