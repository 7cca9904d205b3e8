/*
 * A post action event with the action set to "report" that also carries the feedback reasons as a
 * tag array; fromJson picks it when a POST_ACTION event's action is "report".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportEvent extends PostActionEvent {

    /**
     * Passed to toArray so the list is copied into a new Tag array of the right size; being empty,
     * this array itself is never filled.
     */
    private static final Tag[] EMPTY_ARRAY = new Tag[0];
    public final Tag[] feedbackReasons;

    public ReportEvent(final Post post, final List<Tag> feedbackReasons,
                       final long actionTime, final String actionSource, final long timeWatched,
                       final long duration, final String playMode, final String playStyle) {
        super(post, "report", actionTime, actionSource, timeWatched,
                duration, playMode, playStyle);
        // A null list stays null, so toJson writes no feedback_reason key; an empty list gives an
        // empty array, written as [].
        this.feedbackReasons = feedbackReasons != null ? feedbackReasons.toArray(EMPTY_ARRAY) :
                null;
    }

    ReportEvent(final JSONObject data) throws JSONException {
        super(data);
        final JSONArray jsonArray = data.optJSONArray("feedback_reason");
        if (jsonArray != null) {
            List<Tag> feedbackReasons = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Unlike FeedbackEvent, every entry must be a JSON object; a bare id string throws
                // JSONException.
                feedbackReasons.add(Tag.fromJson(jsonArray.getJSONObject(i)));
            }
            this.feedbackReasons = feedbackReasons.toArray(EMPTY_ARRAY);
        } else {
            this.feedbackReasons = null;
        }
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        if (this.feedbackReasons != null) {
            JSONArray feedbackReasons = new JSONArray();
            for (Tag feedbackReason : this.feedbackReasons) {
                feedbackReasons.put(Tag.toJson(feedbackReason));
            }
            data.put("feedback_reason", feedbackReasons);
        }
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        // The label is printed even when there are no reasons, and each reason ends with a comma.
        sb.append(" feedback_reason=");
        if (this.feedbackReasons != null) {
            for (Tag feedbackReason : this.feedbackReasons) {
                sb.append("{id=").append(feedbackReason.id)
                        .append(", value=").append(feedbackReason.value).
                        append(", content=").append(feedbackReason.content).append("},");
            }
        }
        return sb.toString();
    }
}
