/*
 * An IMPRESSION news event that stamps the uptime at which the item was shown and may later hold
 * how long it stayed in view.
 */
package unnamed;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImpressionEvent extends NewsEvent {

    /**
     * Milliseconds from SystemClock.uptimeMillis at construction; a restored event without
     * start_uptime holds -1.
     */
    public final long startUptime;
    // how long a user stays on a single news view; negative when not set
    public double duration = -1;

    public ImpressionEvent(final Article2 article) {
        super(NewsFeedEventType.IMPRESSION, article);
        this.startUptime = SystemClock.uptimeMillis();
    }

    private ImpressionEvent(final NewsFeedEventType type, final ContentItem2 contentItem) {
        super(type, contentItem);
        this.startUptime = SystemClock.uptimeMillis();
    }

    public ImpressionEvent(final ContentItem2 contentItem) {
        this(NewsFeedEventType.IMPRESSION, contentItem);
    }

    /**
     * A missing duration reads as -1, the unset marker, so a saved event without a duration stays
     * unset.
     */
    protected ImpressionEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.IMPRESSION, data);
        this.startUptime = data.optLong("start_uptime", -1);
        this.duration = data.optDouble("duration", -1);
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        data.put("start_uptime", startUptime);
        // Zero is written; only negative, unset values are left out, and toString follows the same
        // rule.
        if (duration >= 0) {
            data.put("duration", duration);
        }
    }

    @Override
    public final String toString() {
        String stringResult = super.toString();
        if (duration >= 0) {
            return stringResult + " duration=" + duration;
        }
        return stringResult;
    }
}
