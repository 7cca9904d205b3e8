/*
 * A CLICK news event built from an article or a content item, or rebuilt from saved JSON; its
 * fields and serialization are inherited from NewsEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickEvent extends NewsEvent {

    public ClickEvent(final Article2 article) {
        super(NewsFeedEventType.CLICK, article);
    }

    public ClickEvent(final ContentItem2 contentItem) {
        super(NewsFeedEventType.CLICK, contentItem);
    }

    protected ClickEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.CLICK, data);
    }
}
