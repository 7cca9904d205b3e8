/*
 * A FULLSCREEN player event built from a multi-URL news item and an int playback time, or rebuilt
 * from saved JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class FullscreenEvent extends PlayerEvent2 {

    public FullscreenEvent(final MultiUrlNewsItem mozNews, final int playbackTime) {
        super(NewsFeedEventType.FULLSCREEN, mozNews, playbackTime);
    }

    @SuppressWarnings("unused")
    protected FullscreenEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.FULLSCREEN, data);
    }
}
