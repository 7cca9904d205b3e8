/*
 * Holds a paging cursor: whether more items exist and the id to continue from.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PageInfo implements Serializable {
    /**
     * Used when a response has no page_info: no more pages and an empty last id.
     */
    PageInfo() { this(false, ""); }

    private PageInfo(boolean hasMore, String lastId) {
        this.hasMore = hasMore;
        this.lastId = lastId;
    }

    public static PageInfo fromJson(JSONObject json) throws JSONException {
        boolean hasMore = json.optBoolean("has_more");
        String lastId = json.optString("last_id");
        // has_more defaults to false, and a missing or empty last id is an error only when
        // has_more is true.
        if (hasMore && TextUtils.isEmpty(lastId)) {
            throw new JSONException("last id can't be empty if it has more");
        }
        return new PageInfo(hasMore, lastId);
    }

    public final boolean hasMore;
    public final String lastId;
}
