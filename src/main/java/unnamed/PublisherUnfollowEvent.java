/*
 * Unfollow event on a publisher, created from publisher info or restored from JSON through
 * PublisherEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherUnfollowEvent extends PublisherEvent {
  public PublisherUnfollowEvent(PublisherInfo publisherInfo) {
    super(NewsFeedEventType.PUBLISHER_UNFOLLOW, publisherInfo);
  }

  protected PublisherUnfollowEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.PUBLISHER_UNFOLLOW, json);
  }
}
