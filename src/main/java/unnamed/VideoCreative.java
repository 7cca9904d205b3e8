/*
 * Video-only creative that holds just its video URL. With no card layout, SingleAdData.createAd
 * does not build an ad from it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoCreative implements Creative {
    public final String videoUrl;

    VideoCreative(JSONObject data) throws JSONException {
        // videoUrl is required; a missing field throws JSONException.
        videoUrl = data.getString("videoUrl");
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
