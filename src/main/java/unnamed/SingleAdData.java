/*
 * Parsed data for one server ad, used to build an ExpiringBrowserAd. parse reads the creative by
 * its creativeType, then the event trackers, the click URL and an optional eCPM. The constructor
 * groups the tracker URLs by event type. createAd builds the ad with a key made from the creative
 * and config hashes plus the request index. When the config rank is an EventPayload and an eCPM
 * exists, createAd replaces that rank with one built from the eCPM.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SingleAdData extends AdFactory {
    private final Creative creative;
    /**
     * Holds a list, possibly empty, for every AdTrackerEventType, so lookups by type never return
     * null.
     */
    private final Map<AdTrackerEventType, List<String>> eventTrackers;
    private final String clickUrl;
    /**
     * Null when the response has no ecpm key.
     */
    private final Double ecpm;
    private final long expirationTime;

    private SingleAdData(Creative creative, EventTracker[] eventTrackers, String clickUrl, Double ecpm,
            long expirationTime) {
        this.creative = creative;
        Map<AdTrackerEventType, List<String>> map = new HashMap<>();
        // Filling in every type first lets the loop below call addAll without null checks.
        for (AdTrackerEventType type : AdTrackerEventType.values()) {
            map.put(type, new ArrayList<>());
        }

        // URLs from several trackers of the same type are appended in order; for example, two
        // IMPRESSION trackers with 2 and 1 URLs give a list of 3.
        for (EventTracker tracker : eventTrackers) {
            map.get(tracker.eventType).addAll(Arrays.asList(tracker.urls));
        }

        this.eventTrackers = map;
        this.clickUrl = clickUrl;
        this.ecpm = ecpm;
        this.expirationTime = expirationTime;
    }

    public static SingleAdData parse(JSONObject data, long expirationTimestamp) throws JSONException {
        JSONObject creativeJson = data.getJSONObject("creative");
        Creative creative;
        // creativeType is matched case-sensitively: BIG_CARD is upper case, while image and video
        // are lower case. Any other value throws JSONException.
        switch (creativeJson.getString("creativeType")) {
            case "BIG_CARD":
                creative = new BigCardCreative(creativeJson);
                break;
            case "image":
                creative = new ImageCreative(creativeJson);
                break;
            case "video":
                creative = new VideoCreative(creativeJson);
                break;
            default:
                throw new JSONException("Unexpected creative type");
        }

        EventTracker[] eventTrackers = EventTracker.parseAll(data.getJSONArray("eventTrackers"));
        String clickUrl = data.getString("clickUrl");
        Double ecpm = data.has("ecpm") ? data.getDouble("ecpm") : null;
        // Every ad takes the response-wide expiration timestamp, not a value of its own.
        return new SingleAdData(creative, eventTrackers, clickUrl, ecpm, expirationTimestamp);
    }

    @Override
    public final FeedItemBase createAd(AdProviderConfig config, String contentKey, int requestIndex) {
        // Only card creatives can become ads. Image and video creatives throw here, and
        // AdResponseParser catches that and yields null.
        if (!creative.hasCardLayout()) {
            throw new UnsupportedOperationException();
        }

        CreativeContent contentData = creative.getContent();
        // For example, creative hash 11 and config hash 22 with request index 5 give the array
        // hash of [11, 22] followed by ",5".
        String adKey = Arrays.hashCode(new Object[]{creative.hashCode(), config.hashCode()}) + "," + requestIndex;
        AdRank extra = config.rank;
        // Builds a new EventPayload from the eCPM and the existing rank's high value. Other rank
        // types, or a missing eCPM, keep the config rank unchanged.
        if (extra instanceof EventPayload && ecpm != null) {
            double scaleFactor = ((EventPayload) extra).high;
            extra = new EventPayload(ecpm, scaleFactor);
        }

        // The ad shares the impression and click lists held in eventTrackers.
        return new ExpiringBrowserAd(contentData, eventTrackers.get(AdTrackerEventType.IMPRESSION),
                eventTrackers.get(AdTrackerEventType.CLICK), config, contentKey, clickUrl, adKey, expirationTime, extra);
    }
}
