/*
 * A DISLIKE news event built from an article or rebuilt from saved JSON, carrying only the fields
 * NewsEvent defines.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class DislikeEvent extends NewsEvent {

    public DislikeEvent(final Article2 article) {
        super(NewsFeedEventType.DISLIKE, article);
    }

    @SuppressWarnings("unused")
    protected DislikeEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.DISLIKE, data);
    }
}
