/*
 * Base event that carries a request id and access type and writes both to JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

class RequestEvent extends NewsFeedEvent {
  public final String requestId;
  public final String accessType;

  RequestEvent(NewsFeedEventType type, String requestId, String accessType) {
    super(type);

    this.requestId = requestId;
    this.accessType = accessType;
  }

  protected RequestEvent(NewsFeedEventType type, JSONObject json) throws JSONException {
    super(type, json);

    // Both keys are required; JSON lacking either throws JSONException.
    this.requestId = json.getString("request_id");
    this.accessType = json.getString("access_type");
  }

  /**
   * toJson is final, so subclasses cannot add fields to this output.
   */
  @Override public final void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    json.put("request_id", this.requestId);
    json.put("access_type", this.accessType);
  }

  @Override public String toString() {
    StringBuilder result = new StringBuilder(super.toString());

    result.append(" request_id=").append(this.requestId);
    result.append(" access_type=").append(this.accessType);

    return result.toString();
  }
}
