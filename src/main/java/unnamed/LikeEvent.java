/*
 * A LIKE news event carrying a value string and its own origin, each written to JSON only when
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class LikeEvent extends NewsEvent {

    public final String value;
    public final String origin3;

    public LikeEvent(final Article2 article, final String value, final String origin) {
        super(NewsFeedEventType.LIKE, article);
        this.value = value;
        this.origin3 = origin;
    }

    /**
     * optString turns a missing value or origin into an empty string, which toJson omits, so keys
     * absent in the saved JSON stay absent when it is written again.
     */
    protected LikeEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.LIKE, data);
        this.value = data.optString("value");
        this.origin3 = data.optString("origin");
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        if(!TextUtils.isEmpty(value)) {
            data.put("value", value);
        }
        // Runs after NewsEvent.toJson, so a non-empty origin3 replaces the origin that was written
        // there.
        if(!TextUtils.isEmpty(origin3)) {
            data.put("origin", origin3);
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" value=").append(value);
        sb.append(" origin=").append(origin3);
        return sb.toString();
    }
}
