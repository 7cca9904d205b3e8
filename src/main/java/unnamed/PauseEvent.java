/*
 * A PAUSE player event built from a multi-URL news item with an int playback time or a content
 * item with a long one, or rebuilt from saved JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PauseEvent extends PlayerEvent2 {

    public PauseEvent(final MultiUrlNewsItem mozNews, final int playbackTime) {
        super(NewsFeedEventType.PAUSE, mozNews, playbackTime);
    }

    public PauseEvent(final ContentItem2 contentItem, final long playbackTime) {
        super(NewsFeedEventType.PAUSE, contentItem, playbackTime);
    }

    protected PauseEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.PAUSE, data);
    }
}
