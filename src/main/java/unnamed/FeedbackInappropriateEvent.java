/*
 * A FeedbackEvent of type FEEDBACK_INAPPROPRIATE, whose label is "report", built from an article
 * with its tag reasons and origin, or rebuilt from saved JSON.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackInappropriateEvent extends FeedbackEvent {

    FeedbackInappropriateEvent(final Article2 article, final List<Tag> reasons,
                               final String origin) {
        super(NewsFeedEventType.FEEDBACK_INAPPROPRIATE, article, reasons, origin);
    }

    FeedbackInappropriateEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.FEEDBACK_INAPPROPRIATE, data);
    }
}
