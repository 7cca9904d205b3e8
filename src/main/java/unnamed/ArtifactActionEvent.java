/*
 * Event about an artifact that carries artifact, request and feedback ids plus optional action,
 * origin and query, and can be written to and rebuilt from JSON.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ArtifactActionEvent extends NewsFeedEvent {
  public final String artifactId;
  public final String infraFeedback;
  public final String requestId;
  public final String action;
  public final String origin;
  public final String query;

  /**
   * On this path action, origin and query are always null, so toJson leaves them out.
   */
  ArtifactActionEvent(NewsFeedEventType type, String artifactId, String infraFeedback, String requestId) {
    super(type);
    this.artifactId = artifactId;
    this.infraFeedback = infraFeedback;
    this.requestId = requestId;
    this.action = null;
    this.origin = null;
    this.query = null;
  }

  /**
   * A missing key becomes null instead of throwing, so any of the six fields may be absent after
   * reading.
   */
  ArtifactActionEvent(NewsFeedEventType type, JSONObject json) throws JSONException {
    super(type, json);
    this.artifactId = json.optString("artifact_id", null);
    this.requestId = json.optString("request_id", null);
    this.infraFeedback = json.optString("infra_feedback", null);
    this.action = json.optString("action", null);
    this.origin = json.optString("origin", null);
    this.query = json.optString("query", null);
  }

  @Override public final void toJson(JSONObject json) throws JSONException {
    super.toJson(json);

    // Null or empty values are skipped, so an empty string written here reads back as null.
    if (!TextUtils.isEmpty(this.artifactId)) {
      json.put("artifact_id", this.artifactId);
    }
    if (!TextUtils.isEmpty(this.requestId)) {
      json.put("request_id", this.requestId);
    }
    if (!TextUtils.isEmpty(this.infraFeedback)) {
      json.put("infra_feedback", this.infraFeedback);
    }
    if (!TextUtils.isEmpty(this.action)) {
      json.put("action", this.action);
    }
    if (!TextUtils.isEmpty(this.origin)) {
      json.put("origin", this.origin);
    }
    if (!TextUtils.isEmpty(this.query)) {
      json.put("query", this.query);
    }
  }

  /**
   * The parent's text is followed directly by these fields with no separating space; a null field
   * prints as "null".
   */
  @Override public String toString() {
    return super.toString() +
        "artifact_id = " + this.artifactId +
        ", infra_feedback = " + this.infraFeedback +
        ", request_id = " + this.requestId +
        ", action = " + this.action +
        ", origin = " + this.origin +
        ", query = " + this.query;
  }
}
