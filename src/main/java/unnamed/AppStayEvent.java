/*
 * Represents an app-stay event holding a start timestamp and a duration. Both values round-trip
 * through JSON under the keys start_ts and duration, on top of what the NewsFeedEvent base writes
 * and reads, and toString appends them to the base text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStayEvent extends NewsFeedEvent {

    public final long startTs;
    public final long duration;

    public AppStayEvent(long startTs, long duration) {
        super(NewsFeedEventType.APP_STAY);
        this.startTs = startTs;
        this.duration = duration;
    }

    /**
     * getLong throws JSONException when either key is missing or its value is not numeric, so
     * nothing falls back to a default.
     */
    protected AppStayEvent(JSONObject json) throws JSONException {
        super(NewsFeedEventType.APP_STAY, json);
        startTs = json.getLong("start_ts");
        duration = json.getLong("duration");
    }

    @Override
    public final void toJson(JSONObject out) throws JSONException {
        super.toJson(out);
        out.put("start_ts", startTs);
        out.put("duration", duration);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" start_ts=").append(startTs);
        sb.append(" duration=").append(duration);
        return sb.toString();
    }

}
