package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share event for an article; all data comes from NewsEvent.
 */
public final class ShareEvent3 extends NewsEvent {
  public ShareEvent3(Article2 article) {
    super(NewsFeedEventType.SHARE, article);
  }

  protected ShareEvent3(JSONObject json) throws JSONException {
    super(NewsFeedEventType.SHARE, json);
  }
}
