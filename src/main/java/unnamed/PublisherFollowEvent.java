/*
 * Follow event on a publisher, created from publisher info or restored from JSON through
 * PublisherEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherFollowEvent extends PublisherEvent {
  public PublisherFollowEvent(PublisherInfo publisherInfo) {
    super(NewsFeedEventType.PUBLISHER_FOLLOW, publisherInfo);
  }

  protected PublisherFollowEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.PUBLISHER_FOLLOW, json);
  }
}
