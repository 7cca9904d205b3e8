/*
 * A news event that also carries feedback reasons as tags and its own origin string, shared by the
 * not-interested and inappropriate feedback events. The JSON constructor reads the same
 * "feedback_reason" and "origin" keys that toJson writes, so a saved event can be rebuilt through
 * NewsFeedEvent.fromJson.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackEvent extends NewsEvent {

    /**
     * Null when the event was created without reasons or the saved JSON had no feedback_reason
     * array; toJson then writes no such key.
     */
    public List<Tag> feedbackReasons;

    public final String origin2;

    FeedbackEvent(final NewsFeedEventType type, final Article2 article,
                  final List<Tag> reasons, final String origin) {
        super(type, article);
        this.feedbackReasons = reasons;
        this.origin2 = origin;
    }

    /**
     * Each array entry may be a full tag object or a bare id string; empty strings are skipped, so
     * an array of "a", "" and one object yields two tags, the first holding only the id "a".
     */
    FeedbackEvent(final NewsFeedEventType type, final JSONObject data)
            throws JSONException {
        super(type, data);

        final JSONArray jsonArray = data.optJSONArray("feedback_reason");
        if (jsonArray != null) {
            List<Tag> feedbackReasons = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if(jsonObject != null) {
                    feedbackReasons.add(Tag.fromJson(jsonObject));
                } else {
                    String id = jsonArray.optString(i);
                    if(!TextUtils.isEmpty(id)) {
                        feedbackReasons.add(new Tag(id, null, null));
                    }
                }
            }
            this.feedbackReasons = feedbackReasons;
        }
        // optString gives an empty string when origin is absent, and toJson leaves an empty origin
        // out.
        this.origin2 = data.optString("origin");
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        if (this.feedbackReasons != null) {
            JSONArray feedbackReasons = new JSONArray();
            for (Tag feedbackReason : this.feedbackReasons) {
                JSONObject reason = new JSONObject();
                reason.put("id", feedbackReason.id);
                if(!TextUtils.isEmpty(feedbackReason.value)) {
                    reason.put("value", feedbackReason.value);
                }
                if(!TextUtils.isEmpty(feedbackReason.content)) {
                    reason.put("content", feedbackReason.content);
                }
                feedbackReasons.put(reason);
            }
            data.put("feedback_reason", feedbackReasons);
        }
        // NewsEvent.toJson has already written its own origin under this key, so a non-empty
        // origin2 replaces that value.
        if(!TextUtils.isEmpty(origin2)) {
            data.put("origin", origin2);
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" feedback_reason=");
        if (this.feedbackReasons != null) {
            for (Tag feedbackReason : this.feedbackReasons) {
                sb.append("{id=").append(feedbackReason.id)
                        .append(", value=").append(feedbackReason.value)
                        .append(", content=").append(feedbackReason.content)
                        .append("},");
            }
        }
        sb.append(" origin=").append(origin2);
        return sb.toString();
    }
}
