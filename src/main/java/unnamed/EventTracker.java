/*
 * Parses the "eventTrackers" JSON array into typed groups of tracking URLs. Each entry's eventType
 * is mapped with AdTrackerEventType.fromValue, so unknown types become OTHER instead of failing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventTracker {
    public final AdTrackerEventType eventType;
    public final String[] urls;

    private EventTracker(AdTrackerEventType eventType, String[] urls) {
        this.eventType = eventType;
        this.urls = urls;
    }

    /**
     * The output keeps the input order, with one tracker per entry, and an empty array gives an
     * empty result. A missing eventType or urls field, or an entry that is not an object, throws
     * JSONException.
     */
    public static EventTracker[] parseAll(JSONArray data) throws JSONException {
        int length = data.length();
        EventTracker[] result = new EventTracker[length];
        for (int i = 0; i < length; i++) {
            JSONObject json = data.getJSONObject(i);
            AdTrackerEventType eventType = AdTrackerEventType.fromValue(json.getString("eventType"));
            JSONArray urlArray = json.getJSONArray("urls");
            int urlCount = urlArray.length();
            String[] urlStrings = new String[urlCount];
            for (int j = 0; j < urlCount; j++) {
                urlStrings[j] = urlArray.getString(j);
            }
            result[i] = new EventTracker(eventType, urlStrings);
        }

        return result;
    }
}
