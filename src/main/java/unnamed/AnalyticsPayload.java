/*
 * Builds the JSON upload body for news analytics. The constructor keeps the connection, device
 * request and opt-in flag, then serializes the device id, app version, network type, experiment
 * map and four event lists into one string. buildPayload fills a JSONObject key by key, and
 * eventsToJson and experimentsToJson turn each collection into a nested array or object. The
 * payload is fixed at construction, so later changes to the passed lists or map are not reflected
 * in it.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsPayload {
    final boolean optedIn;
    final ApiRequestExecutor connection;
    final DeviceIdRequest user;
    final String payload;

    public AnalyticsPayload(ApiRequestExecutor connection, DeviceIdRequest user, boolean optedIn, Map<String, String> experiments, List<NewsFeedEvent> events, List<NewsFeedEvent> videoEvents, List<NewsFeedEvent> clipEvents, List<NewsFeedEvent> socialEvents) {
        this.connection = connection;
        this.user = user;
        this.optedIn = optedIn;
        // Serialized once here. Every list and the map must be non-null, because the helpers
        // iterate them directly.
        this.payload = buildPayload(user, experiments, events, videoEvents, clipEvents, socialEvents);
    }

    private static String buildPayload(DeviceIdRequest user, Map<String, String> experiments, List<NewsFeedEvent> events, List<NewsFeedEvent> videoEvents, List<NewsFeedEvent> clipEvents, List<NewsFeedEvent> socialEvents) {
        JSONObject payload = new JSONObject();

        try {
            payload.put("news_device_id", user.deviceId);
            // The app_version key is left out when the package info lookup returns null.
            PackageInfo packageInfo = DeviceInfo.getOwnPackageInfo(AppContext.getContext());
            if (packageInfo != null) {
                payload.put("app_version", packageInfo.versionName);
            }

            payload.put("experiments", experimentsToJson(experiments));
            payload.put("access_type", NetworkTypeHelper.getNetworkType());
            payload.put("events", eventsToJson(events));
            payload.put("video_events", eventsToJson(videoEvents));
            payload.put("clip_events", eventsToJson(clipEvents));
            payload.put("social_events", eventsToJson(socialEvents));
        } catch (JSONException ignored) {}

        // If a put throws JSONException, filling stops at that key and the keys already put are
        // still returned.
        return payload.toString();
    }

    private static JSONArray eventsToJson(List<NewsFeedEvent> events) throws JSONException {
        JSONArray array = new JSONArray();
        Iterator iterator = events.iterator();

        while(iterator.hasNext()) {
            NewsFeedEvent event = (NewsFeedEvent)iterator.next();
            JSONObject object = new JSONObject();
            // Each event writes its own fields into a fresh object, so two events give an array of
            // two objects in list order.
            event.toJson(object);
            array.put(object);
        }

        return array;
    }

    private static JSONObject experimentsToJson(Map<String, String> experiments) throws JSONException {
        JSONObject json = new JSONObject();
        Iterator iterator = experiments.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            // Values are stored as strings under their experiment names; an empty map yields {}.
            json.put((String)entry.getKey(), entry.getValue());
        }

        return json;
    }
}
