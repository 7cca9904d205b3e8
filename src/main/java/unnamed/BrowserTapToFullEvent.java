/*
 * A news event of type BROWSER_TAP_TO_FULL, built from an article or rebuilt from saved JSON; its
 * fields and serialization all come from NewsEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrowserTapToFullEvent extends NewsEvent {

    public BrowserTapToFullEvent(final Article2 article) {
        super(NewsFeedEventType.BROWSER_TAP_TO_FULL, article);
    }

    @SuppressWarnings("unused")
    protected BrowserTapToFullEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.BROWSER_TAP_TO_FULL, data);
    }
}
