/*
 * Image-only creative that holds just its image URL. It reports no card layout, so
 * SingleAdData.createAd refuses to build an ad from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageCreative implements Creative {
    public final String imageUrl;

    ImageCreative(JSONObject data) throws JSONException {
        // imageUrl is required; a missing field throws JSONException.
        imageUrl = data.getString("imageUrl");
    }

    @Override
    public final boolean hasCardLayout() {
        return false;
    }

    @Override
    public final CreativeContent getContent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
