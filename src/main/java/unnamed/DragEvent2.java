/*
 * A DRAG player event built from a multi-URL news item with an int playback time or a content item
 * with a long one, or rebuilt from saved JSON; both times go to PlayerEvent2.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DragEvent2 extends PlayerEvent2 {

    public DragEvent2(final MultiUrlNewsItem mozNews, final int playbackTime) {
        super(NewsFeedEventType.DRAG, mozNews, playbackTime);
    }

    public DragEvent2(final ContentItem2 contentItem, final long playbackTime) {
        super(NewsFeedEventType.DRAG, contentItem, playbackTime);
    }

    protected DragEvent2(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.DRAG, data);
    }
}
