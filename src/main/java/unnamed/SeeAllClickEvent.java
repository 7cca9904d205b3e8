/*
 * An ARTICLE_PAGE_SEE_ALL_CLICK news event built from an article or rebuilt from saved JSON, with
 * only NewsEvent's fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeeAllClickEvent extends NewsEvent {

    public SeeAllClickEvent(final Article2 article) {
        super(NewsFeedEventType.ARTICLE_PAGE_SEE_ALL_CLICK, article);
    }

    @SuppressWarnings("unused")
    protected SeeAllClickEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.ARTICLE_PAGE_SEE_ALL_CLICK, data);
    }
}
