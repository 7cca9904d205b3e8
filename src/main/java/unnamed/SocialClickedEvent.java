/*
 * Artifact action event for a social click; built in code it carries only artifact, feedback and
 * request ids.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocialClickedEvent extends ArtifactActionEvent {

  public SocialClickedEvent(String artifactId, String infraFeedback, String requestId) {
    super(NewsFeedEventType.SOCIAL_CLICKED, artifactId, infraFeedback, requestId);
  }

  SocialClickedEvent(JSONObject json) throws JSONException {
    super(NewsFeedEventType.SOCIAL_CLICKED, json);
  }
}
