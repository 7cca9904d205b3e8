/*
 * A POST_ACTION player event for a post that records the action taken, when and from where, the
 * play mode and style, and the post's duration. Times arrive in milliseconds but are kept, saved
 * and restored as whole seconds.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class PostActionEvent extends PlayerEvent2 {

    public final String action;
    /**
     * Volatile and non-final, unlike the other fields, so it can change after construction with
     * the change visible across threads; duration is declared the same way.
     */
    public volatile int actionTime;
    public final String actionSource;
    public final String playMode;
    public final String playStyle;
    public volatile int duration;

    PostActionEvent(final Post post, final String action,
                    final long actionTime, final String actionSource, final long timeWatched,
                    final long duration, final String playMode, final String playStyle) {
        super(NewsFeedEventType.POST_ACTION, post, timeWatched);
        this.action = action;
        // The conversion truncates, so 2500 ms becomes 2 seconds; the int cast needs the second
        // count to fit in an int.
        this.actionTime = (int)TimeUnit.MILLISECONDS.toSeconds(actionTime);
        this.actionSource = actionSource;
        this.playMode = playMode;
        this.playStyle = playStyle;
        this.duration = (int)TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    /**
     * action_time, play_mode and play_style are required; a missing action_source stays null and a
     * missing duration reads as 0.
     */
    protected PostActionEvent(final JSONObject data) throws JSONException {
        super(NewsFeedEventType.POST_ACTION, data);
        this.action = data.optString("action");
        this.actionTime = data.getInt("action_time");
        this.actionSource = data.optString("action_source", null);
        this.playMode = data.getString("play_mode");
        this.playStyle = data.getString("play_style");
        this.duration = data.optInt("duration");
    }

    @Override
    public void toJson(final JSONObject data) throws JSONException {
        super.toJson(data);
        data.put("action", action);
        data.put("action_time", actionTime);
        if (!TextUtils.isEmpty(actionSource)) {
            data.put("action_source", actionSource);
        }
        data.put("play_mode", playMode);
        data.put("play_style", playStyle);
        data.put("duration", duration);
    }

    @Override
    public String toString() {
        return super.toString()
                + " action=" + action
                + " action_time=" + actionTime
                + " action_source=" + actionSource
                + " play_mode=" + playMode
                + " play_style=" + playStyle
                + " duration=" + duration;
    }
}
