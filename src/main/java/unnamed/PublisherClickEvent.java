/*
 * Click event on a publisher, built from publisher info or rebuilt from JSON through
 * PublisherEvent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PublisherClickEvent extends PublisherEvent {
  public PublisherClickEvent(PublisherInfo publisherInfo) {
    super(NewsFeedEventType.PUBLISHER_CLICK, publisherInfo);
  }

  protected PublisherClickEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.PUBLISHER_CLICK, json);
  }
}
