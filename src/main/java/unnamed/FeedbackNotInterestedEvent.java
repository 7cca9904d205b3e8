/*
 * A FeedbackEvent of type FEEDBACK_NOT_INTERESTED, built from an article with its tag reasons and
 * origin, or rebuilt from saved JSON.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackNotInterestedEvent extends FeedbackEvent {

    FeedbackNotInterestedEvent(final Article2 article, final List<Tag> reasons,
                               final String origin) {
        super(NewsFeedEventType.FEEDBACK_NOT_INTERESTED, article, reasons, origin);
    }

    FeedbackNotInterestedEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.FEEDBACK_NOT_INTERESTED, data);
    }
}
