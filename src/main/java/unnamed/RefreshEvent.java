package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed refresh event carrying the request id and access type.
 */
final class RefreshEvent extends RequestEvent {

  RefreshEvent(String requestId, String accessType) {
    super(EventType5.REFRESH, requestId, accessType);
  }

  RefreshEvent(JSONObject json) throws JSONException {
    super(EventType5.REFRESH, json);
  }
}
