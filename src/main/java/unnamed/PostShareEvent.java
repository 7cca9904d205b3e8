/*
 * A post action event for the share actions that also records a share type; fromJson picks it for
 * the actions "share", "share_failed" and "share_success".
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PostShareEvent extends PostActionEvent {

    public final String shareType;

    PostShareEvent(final Post post, final String action, final String shareType,
                final long actionTime, final String actionSource, final long timeWatched,
                final long duration, final String playMode, final String playStyle) {
        // The action is passed through as given, whereas ReportEvent passes "report" itself.
        super(post, action, actionTime, actionSource,
                timeWatched, duration, playMode, playStyle);
        this.shareType = shareType;
    }

    PostShareEvent(final JSONObject data) throws JSONException {
        super(data);
        // A missing share_type reads as an empty string, which toJson then leaves out.
        this.shareType = data.optString("share_type");
    }

    @Override
    public final void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        if (!TextUtils.isEmpty(shareType)) {
            data.put("share_type", shareType);
        }
    }
}
