/*
 * Base model for parsed content that carries feedback fields from the server; parsers call
 * readExtras after construction to fill them from the same JSON.
 */
package unnamed;

import org.json.JSONObject;

public class BaseContent extends BaseModel {
    public String infraFeedback;
    public String artifactId;
    public String feedbackNote;

    public void setFeedbackNote(String feedbackNote) {
        this.feedbackNote = feedbackNote;
    }

    public final void readExtras(JSONObject json) {
        // A null object leaves both fields as they were rather than clearing them.
        if (json != null) {
            artifactId = json.optString("artifact_id");
            infraFeedback = json.optString("infra_feedback");
        }
    }
}
