package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publisher click event; all fields and serialization come from PublisherEvent.
 */
public final class PublisherClickEvent extends PublisherEvent {
  public PublisherClickEvent(PublisherInfo publisherInfo) {
    super(EventType5.PUBLISHER_CLICK, publisherInfo);
  }

  protected PublisherClickEvent(JSONObject json) throws JSONException {
    super(EventType5.PUBLISHER_CLICK, json);
  }
}
