/*
 * Parses an ads config response into per-slot settings held in public fields. updateFromJson takes
 * the response text: an empty string clears everything, a JSON object whose "ret" is "ok" goes to
 * applyConfig, and anything else yields false. applyConfig decodes each Base64 entry of the "dat"
 * array and builds the slot object matching its name into locals. It writes the fields only after
 * the loop, so a parse error leaves the previous config in place. pids is then rebuilt from the
 * new slots, and lastUpdateMs is stamped on the elapsed-realtime clock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig2 {

    private static final String TAG = AdConfig2.class.getSimpleName();
    /**
     * Six hours, that is 21,600,000 ms.
     */
    public static final long CACHE_TTL_MS = TimeUnit.HOURS.toMillis(6);

    /** The least time between two config requests, on the elapsed-realtime clock. */
    public static final long retryIntervalMillis = TimeUnit.MINUTES.toMillis(1);

    /**
     * Every pid of the current slots. applyConfig rebuilds it from scratch and clear empties it,
     * so a pid shared by several slots appears once.
     */
    public final Set<String> pids = new HashSet<>();

    /**
     * Each slot field is null after clear, or when the last applied "dat" array had no entry of
     * that name.
     */
    public AdSlotSchedule feedFrn;
    public AdSlotSchedule feedOthers;
    public AdSlotSchedule articleRelated;
    public AdSlotSchedule videoDetail;
    public AdSlotSchedule instaClip;
    public ArticleSlot articlePage;
    public ArticleSlot articlePageTop;
    public AdSlot2 fallbackPool;
    public AdLimits requestTimeout;
    public InterstitialSlot interstitial;
    public AdOptFlags optFlags;
    public AdSettings gSearch;
    public String ipCountry;

    /**
     * Time when the config was updated last time, according to SystemClock.elapsedRealtime()
     */
    public long lastUpdateMs;

    /** When the config was last requested (elapsed realtime), 0 before the first request. */
    public long lastRequestTime;

    /**
     * A null string leaves every field null and lastUpdateMs at 0. Otherwise the string is
     * applied, then lastUpdateMs is reset to 0, so the result carries no update time even though
     * applyConfig or clear stamped one; the result of updateFromJson is not checked here.
     */
    public AdConfig2(String raw_json_str) {
        if (raw_json_str != null) {
            updateFromJson(raw_json_str);
            lastUpdateMs = 0L;
        }
    }

    /**
     * Throws JSONException for a missing "name" or "data", data that does not decode to a JSON
     * object, or a slot that fails its own parse; Base64.decode throws IllegalArgumentException
     * for malformed Base64.
     */
    private void applyConfig(JSONObject json) throws JSONException, IllegalArgumentException {
        // Results are gathered in these locals and copied to the fields only once the whole loop
        // has succeeded.
        AdSlotSchedule feedFrn = null;
        AdSlotSchedule feedOthers = null;
        AdSlotSchedule articleRelated = null;
        AdSlotSchedule videoDetail = null;
        AdSlotSchedule instaClip = null;
        ArticleSlot articlePage = null;
        ArticleSlot articlePageTop = null;
        AdSlot2 fallbackPool = null;
        AdLimits requestTimeout = null;
        InterstitialSlot interstitial = null;
        AdOptFlags optFlags = null;
        AdSettings gSearch = null;

        // A missing "dat" array is not an error; every slot field then becomes null.
        JSONArray slots = json.optJSONArray("dat");
        if (slots != null) {
            for (int i = 0; i < slots.length(); i++) {
                JSONObject slotJson = slots.getJSONObject(i);
                // If two entries share a name, the later one wins.
                final String name = slotJson.getString("name");
                final String data = slotJson.getString("data");
                // The decoded bytes become text in the platform default charset.
                final JSONObject dataJson = new JSONObject(new String(Base64.decode(data, Base64.DEFAULT)));
                switch (name) {
                    case "Feed-FRN":
                        feedFrn = AdSlotSchedule.parse(dataJson, name);
                        break;
                    case "Feed-others":
                        feedOthers = AdSlotSchedule.parse(dataJson, name);
                        break;
                    case "Insta-Clip":
                        instaClip = AdSlotSchedule.parse(dataJson, name);
                        break;
                    case "Article-Related":
                        articleRelated = AdSlotSchedule.parse(dataJson, name);
                        break;
                    case "Video-Detail":
                        videoDetail = AdSlotSchedule.parse(dataJson, name);
                        break;
                    case "Article-Page":
                        articlePage = new ArticleSlot(dataJson, name);
                        break;
                    case "Article-Page-Top":
                        articlePageTop = new ArticleSlot(dataJson, name);
                        break;
                    case "Fallback-Pool":
                        fallbackPool = new AdSlot2(dataJson, AdSize.UNSPECIFIED, name);
                        break;
                    case "Request-Timeout":
                        requestTimeout = AdLimits.fromJson(dataJson);
                        break;
                    case "Interstitial":
                        interstitial = new InterstitialSlot(dataJson, name);
                        break;
                    case "Opt-Flags":
                        optFlags = AdOptFlags.parse(dataJson);
                        break;
                    case "G-Search":
                        // Missing keys fall back to false, false, true and Long.MAX_VALUE, in that
                        // order.
                        gSearch = new AdSettings(
                                dataJson.optBoolean("enableSdBadge"),
                                dataJson.optBoolean("showFastSdBadge"),
                                dataJson.optBoolean("showOnboarding", true),
                                dataJson.optLong("sendAfterTimeInMinutes", Long.MAX_VALUE));
                        break;
                    case "Game-Hub":
                    case "NotificationBar-SD":
                    case "Hub":
                    case "Misc":
                    case "HomeKey":
                    case "Clean-Popup":
                    case "Wifi-Connection":
                    case "ScreenOn-Banner":
                    case "ScreenOn-Sub-Banner":
                    case "adpkg":
                    case "Splash":
                    case "Video-Playlist":
                    case "Error-Page":
                    case "Search-Suggestion":
                    // The names listed here, and any unknown name, are skipped without error.
                    default:
                        break;
                }
            }
        }

        this.lastUpdateMs = SystemClock.elapsedRealtime();
        this.ipCountry = json.optString("ip_country", null);

        this.feedFrn = feedFrn;
        this.feedOthers = feedOthers;
        this.articleRelated = articleRelated;
        this.videoDetail = videoDetail;
        this.instaClip = instaClip;
        this.articlePage = articlePage;
        this.articlePageTop = articlePageTop;
        this.fallbackPool = fallbackPool;
        this.requestTimeout = requestTimeout;
        this.interstitial = interstitial;
        this.optFlags = optFlags;
        this.gSearch = gSearch;

        // Emptied before refilling, so pids of slots that are gone do not linger.
        pids.clear();
        collectSlotPids(feedFrn, feedOthers, articleRelated, videoDetail, instaClip);
        collectFallbackPids(articlePage, articlePageTop, fallbackPool, interstitial);
    }

    /**
     * Adds the pid of each non-null slot; ArticleSlot and InterstitialSlot are passed here as
     * AdSlot2 subclasses.
     */
    private void collectFallbackPids(AdSlot2... slots) {
        for (AdSlot2 slot : slots) {
            if (slot != null) {
                pids.add(slot.pid);
            }
        }
    }

    /**
     * For each non-null schedule, adds the pids of its fixed slots and of its interval repeat
     * slots; either part may be null.
     */
    private void collectSlotPids(AdSlotSchedule... schedules) {
        for (AdSlotSchedule schedule : schedules) {
            if (schedule != null) {
                if (schedule.fixedSlots != null) {
                    for (PositionedAdSlot slot : schedule.fixedSlots) {
                        pids.add(slot.pid);
                    }
                }
                if (schedule.intervalConfig != null) {
                    for (AdSlot2 slot : schedule.intervalConfig.repeatSlots) {
                        pids.add(slot.pid);
                    }
                }
            }
        }
    }

    /**
     * Also stamps lastUpdateMs with the current elapsed-realtime time, so an empty response counts
     * as a fresh update.
     */
    public final void clear() {
        this.feedFrn = null;
        this.feedOthers = null;
        this.articleRelated = null;
        this.videoDetail = null;
        this.instaClip = null;
        this.articlePage = null;
        this.articlePageTop = null;
        this.fallbackPool = null;
        this.requestTimeout = null;
        this.interstitial = null;
        this.optFlags = null;
        this.gSearch = null;
        this.lastUpdateMs = SystemClock.elapsedRealtime();
        this.pids.clear();
    }

    /**
     * Returns true for an empty string or an "ok" response that applies fully. Returns false for
     * text that is not a JSON object, for a missing or non-"ok" "ret" (json.get throws when the
     * key is absent), or when parsing throws; in those cases the fields stay unchanged.
     */
    public final boolean updateFromJson(String str) {
        boolean success = true;
        if (TextUtils.equals(str, "")) {
            clear();
        } else {
            try {
                JSONObject json = new JSONObject(str);
                if ("ok".equals(json.get("ret"))) {
                    applyConfig(json);
                } else {
                    success = false;
                }
            } catch (JSONException | IllegalArgumentException e) {
                success = false;
            }
        }
        return success;
    }

}
