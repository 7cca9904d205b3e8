/*
 * Media player event for an article or content item that records the player position in whole
 * seconds, plus the publisher id when built from an article.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerEvent2 extends NewsEvent {
  public int playerTime;
  public final String publisherId;

  PlayerEvent2(NewsFeedEventType type, Article2 item, int playerTime) {
    super(type, item);
    // Milliseconds are truncated to seconds, e.g. 2999 ms gives 2.
    this.playerTime = (int) TimeUnit.MILLISECONDS.toSeconds(playerTime);
    // Stays null when the article has no publisher.
    this.publisherId = (item.publisher == null ? null : item.publisher.publisherId);
  }

  PlayerEvent2(NewsFeedEventType type, ContentItem2 contentItem, long playerTime) {
    super(type, contentItem);
    this.playerTime = (int) TimeUnit.MILLISECONDS.toSeconds(playerTime);
    this.publisherId = null;
  }

  protected PlayerEvent2(NewsFeedEventType type, JSONObject json) throws JSONException {
    super(type, json);

    // The stored value is already in seconds, so it is read back without conversion; a missing
    // player_time throws.
    this.playerTime = json.getInt("player_time");
    this.publisherId = json.optString("publisher_id", null);
  }

  @Override public void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    json.put("player_time", this.playerTime);
    if (null != this.publisherId) {
      json.put("publisher_id", this.publisherId);
    }
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder(super.toString());
    result.append(" player_time=").append(this.playerTime);
    result.append(" publisher_id=").append(this.publisherId);
    return result.toString();
  }
}
