/*
 * Playback-stop event for an article or post that adds play mode, optional style and failure info,
 * and a duration in whole seconds, to the player event fields.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoPlayEvent extends PlayerEvent2 {
  public final String playMode;
  public final String playStyle;
  public final String failInfo;
  public int duration;

  /**
   * startTs becomes the parent's player time and endTs itself becomes the duration, not endTs
   * minus startTs; both are truncated from milliseconds, e.g. endTs 61500 gives 61. playStyle is
   * always null here.
   */
  public VideoPlayEvent(Article2 item, int startTs, int endTs, String playMode, String failInfo) {
    super(NewsFeedEventType.PLAYING_STOP, item, startTs);

    this.playMode = playMode;
    this.playStyle = null;
    this.failInfo = failInfo;

    this.duration = (int) TimeUnit.MILLISECONDS.toSeconds(endTs);
  }

  public VideoPlayEvent(Post post, long startTs, long endTs,
      String playMode, String playStyle, String failInfo) {
    super(NewsFeedEventType.PLAYING_STOP, post, startTs);

    this.playMode = playMode;
    this.playStyle = playStyle;
    this.failInfo = failInfo;

    this.duration = (int) TimeUnit.MILLISECONDS.toSeconds(endTs);
  }

  protected VideoPlayEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.PLAYING_STOP, json);

    // play_mode is required; duration defaults to 0 when absent.
    this.playMode = json.getString("play_mode");
    this.playStyle = json.optString("play_style", null);
    this.failInfo = json.optString("fail_info", null);
    this.duration = json.optInt("duration");
  }

  @Override public final void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    json.put("play_mode", this.playMode);
    if (null != this.playStyle) {
      json.put("play_style", this.playStyle);
    }
    if (null != this.failInfo) {
      json.put("fail_info", this.failInfo);
    }
    json.put("duration", this.duration);
  }

  @Override public final String toString() {
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" play_mode=").append(this.playMode);
    result.append(" play_style=").append(this.playStyle);
    // fail_info is printed only when present, while the other fields print "null".
    result.append(this.failInfo != null ? " fail_info=" + this.failInfo : "");
    result.append(" duration=").append(this.duration);

    return result.toString();
  }
}
