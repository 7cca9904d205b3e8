/*
 * Refresh event carrying a request id and access type, built directly or restored from JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class RefreshEvent extends RequestEvent {

  RefreshEvent(String requestId, String accessType) {
    super(NewsFeedEventType.REFRESH, requestId, accessType);
  }

  RefreshEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.REFRESH, json);
  }
}
