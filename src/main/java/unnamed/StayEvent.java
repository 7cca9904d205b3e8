/*
 * Records a stay on an article: start timestamp, duration and a float percentage, all required
 * when read from JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StayEvent extends NewsEvent {
  private final long startTs;
  private final long duration;
  private final float percent;

  public StayEvent(Article2 article, long startTs, long duration, float percent) {
    super(NewsFeedEventType.STAY, article);
    this.startTs = startTs;
    this.duration = duration;
    this.percent = percent;
  }

  protected StayEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.STAY, json);
    this.startTs = json.getLong("start_ts");
    this.duration = json.getLong("duration");
    // toJson widens the float to a double, e.g. 0.1f is stored as 0.10000000149011612, and this
    // cast narrows it back to 0.1f.
    this.percent = (float) json.getDouble("percent");
  }

  @Override public final void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    json.put("start_ts", this.startTs);
    json.put("duration", this.duration);
    json.put("percent", this.percent);
  }

  @Override public final String toString() {
    StringBuilder result = new StringBuilder(super.toString());

    result.append(" start_ts=").append(this.startTs);
    result.append(" duration=").append(this.duration);
    result.append(" percent=").append(this.percent);

    return result.toString();
  }
}
