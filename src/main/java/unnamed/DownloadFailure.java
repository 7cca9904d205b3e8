/*
 * Holds a download failure's error kind and message. It can be built from an exception, from a
 * cause and a message, or from JSON, and it is written back to JSON with the cause stored as its
 * enum ordinal.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes a failure of some {@link Download}.
 *
 * Contains more detailed information than {@link DownloadError}.
 */
public final class DownloadFailure {
    public final DownloadError failureCause;
    public final String failureMessage;

    private DownloadFailure(DownloadError failureCause, String failureMessage) {
        this.failureCause = failureCause;
        this.failureMessage = failureMessage;
    }

    public static DownloadFailure fromException(DownloadException exception) {
        return new DownloadFailure(exception.error, exception.getMessage());
    }

    public static DownloadFailure of(DownloadError failureCause, String failureMessage) {
        // A null cause means there was no failure, so null is returned instead of an object.
        if (failureCause == null) {
            return null;
        }

        return new DownloadFailure(failureCause, failureMessage);
    }

    public static DownloadFailure fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        // A missing failureCause reads as 0, which is the first DownloadError, and a missing
        // message reads as an empty string.
        return new DownloadFailure(
                DownloadError.values()[json.optInt("failureCause")],
                json.optString("failureMessage")
        );
    }

    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            // The cause is stored by ordinal, so reordering the DownloadError constants changes
            // what saved JSON decodes to.
            json.put("failureCause", failureCause.ordinal());
            json.put("failureMessage", failureMessage);
            return json;
        } catch (JSONException ignored) {
            json = null;
        }

        return json;
    }
}
