package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card-style creative read from JSON; it serves as its own content.
 */
public final class BigCardCreative extends CreativeContent implements Creative {

    BigCardCreative(JSONObject data) throws JSONException {
        // headlineText, bigImageUrl and ctaButtonVisible are required and throw JSONException if
        // missing. bodyText, attributionText, smallImageUrl and ctaButtonText may be absent or
        // JSON null, and in that case become null.
        super(data.getString("headlineText"),
                JsonUtils.optString(data, "bodyText"),
                JsonUtils.optString(data, "attributionText"),
                data.getString("bigImageUrl"),
                JsonUtils.optString(data, "smallImageUrl"),
                data.getBoolean("ctaButtonVisible"),
                JsonUtils.optString(data, "ctaButtonText"));
    }

    @Override
    public final boolean hasCardLayout() {
        return true;
    }

    @Override
    public final CreativeContent getContent() {
        return this;
    }
}
