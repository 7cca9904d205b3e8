/*
 * Holds remote clip display settings and converts them to and from JSON. The parser fills each
 * setting with its own default when a key is missing, and createDefault gives a built-in set with
 * a fixed share whitelist. toJson writes the same keys back, so a stored copy can be read again
 * with the parser. The whitelist is kept as an unmodifiable view.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClipConfig {
    public final boolean clipCardDisplaySize;
    public final String clipDetailStyle;
    public final String clipFirstScreen;
    public final boolean displayClipTopUser;
    public final boolean newsfeedCinemaExitRedirect;
    public final String newsStyle;
    public final List<String> shareWhitelist;
    public final boolean slideCinema;
    public final boolean slidePlay;
    public final boolean slideRequestCinema;
    public final int videoReplayLimit;
    /**
     * Default share targets, used only by createDefault.
     */
    private static final String[] DEFAULT_SHARE_WHITELIST = new String[]{"instagram", "facebook", "fb", "youtube", "youtu.be", "reddit"};
    public static final NamedJsonParser<ClipConfig> PARSER = new NamedJsonParser<ClipConfig>() {
        @Override
        public final String getType() {
            return "clip_config";
        }

        @Override
        public final ClipConfig parse(JSONObject json) throws JSONException {
            // Collects the share_whitelist entries; a missing array leaves the list empty.
            List<String> whitelist = new LinkedList<>();
            JSONArray whitelistArray = json.optJSONArray("share_whitelist");
            // optString returns an empty string when the key is missing.
            String firstScreen = json.optString("clip_first_screen");
            // is_slide_play, is_slide_request_cinema and display_clip_top_user default to true;
            // the other booleans default to false.
            boolean slidePlay = json.optBoolean("is_slide_play", true);
            boolean slideCinema = json.optBoolean("is_slide_cinema", false);
            boolean exitRedirect = json.optBoolean("newsfeed_cinema_exit_redirect_clip", false);
            boolean slideRequestCinema = json.optBoolean("is_slide_request_cinema", true);
            String newsStyle = json.optString("news_detail_clip_slide_style", "normal");
            String clipDetailStyle = json.optString("clip_detail_clip_slide_style", "normal");
            boolean cardDisplaySize = json.optBoolean("clip_card_display_size", false);
            // -1 is the default when no limit is sent.
            int replayLimit = json.optInt("video_replay_limit", -1);
            boolean displayTopUser = json.optBoolean("display_clip_top_user", true);
            if (whitelistArray != null) {
                for (int i = 0; i < whitelistArray.length(); i++) {
                    whitelist.add(whitelistArray.getString(i));
                }
            }
            // The argument order differs from the read order: exitRedirect goes before slideCinema
            // to match the constructor.
            return new ClipConfig(firstScreen, whitelist, slidePlay, exitRedirect, slideCinema, slideRequestCinema, newsStyle, clipDetailStyle, cardDisplaySize, replayLimit, displayTopUser);
        }
    };

    public ClipConfig(String clipFirstScreen, List<String> list, boolean slidePlay, boolean newsfeedCinemaExitRedirect, boolean slideCinema, boolean slideRequestCinema, String newsStyle, String clipDetailStyle, boolean clipCardDisplaySize, int videoReplayLimit, boolean displayClipTopUser) {
        this.clipFirstScreen = clipFirstScreen;
        // The stored list is an unmodifiable view over the given list, so changes through the
        // field are rejected.
        this.shareWhitelist = clipFirstScreen == null ? null : Collections.unmodifiableList(list);
        this.slidePlay = slidePlay;
        this.newsfeedCinemaExitRedirect = newsfeedCinemaExitRedirect;
        this.slideCinema = slideCinema;
        this.slideRequestCinema = slideRequestCinema;
        this.newsStyle = newsStyle;
        this.clipDetailStyle = clipDetailStyle;
        this.clipCardDisplaySize = clipCardDisplaySize;
        this.videoReplayLimit = videoReplayLimit;
        this.displayClipTopUser = displayClipTopUser;
    }

    public static ClipConfig createDefault() {
        // The arguments map in constructor order. They give a for_you first screen, slide play on,
        // exit redirect off, slide cinema off and slide request cinema on. Both styles are normal,
        // card size is off, there is no replay limit (-1) and the top user is hidden.
        return new ClipConfig("for_you", Arrays.asList(DEFAULT_SHARE_WHITELIST), true, false, false, true, "normal", "normal", false, -1, false);
    }

    public final String toJson() {
        JSONObject json = new JSONObject();
        // Any JSONException makes toJson return null instead of a partial string.
        try {
            JSONArray jsonArray = new JSONArray();
            // A null whitelist is written as an empty array, so it reads back as an empty list.
            if (this.shareWhitelist != null) {
                for (int i = 0; i < this.shareWhitelist.size(); i++) {
                    jsonArray.put(this.shareWhitelist.get(i));
                }
            }
            json.put("clip_first_screen", this.clipFirstScreen);
            json.put("share_whitelist", jsonArray);
            json.put("is_slide_play", this.slidePlay);
            json.put("is_slide_cinema", this.slideCinema);
            json.put("is_slide_request_cinema", this.slideRequestCinema);
            json.put("newsfeed_cinema_exit_redirect_clip", this.newsfeedCinemaExitRedirect);
            json.put("news_detail_clip_slide_style", this.newsStyle);
            json.put("clip_detail_clip_slide_style", this.clipDetailStyle);
            json.put("clip_card_display_size", this.clipCardDisplaySize);
            json.put("video_replay_limit", this.videoReplayLimit);
            json.put("display_clip_top_user", this.displayClipTopUser);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }
}
