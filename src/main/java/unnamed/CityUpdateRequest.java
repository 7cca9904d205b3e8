/*
 * Holds what one city-subscription upload needs and turns a list of city ids into its JSON body.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityUpdateRequest {
    final ApiRequestExecutor connection;
    final NewsFeedPrefs settings;
    final DeviceIdRequest user;
    private static final String TAG;

    public CityUpdateRequest(ApiRequestExecutor connection, DeviceIdRequest user, NewsFeedPrefs settings) {
        this.connection = connection;
        this.user = user;
        this.settings = settings;
    }

    /**
     * For ["a","b"] this returns
     * {"news_device_id":<id>,"city_list":[{"city_id":"a"},{"city_id":"b"}]}. An empty list still
     * yields a body, with an empty city_list.
     */
    final String buildCityPayload(List<String> cities) {
        try {
            if (cities != null) {
                JSONArray array = new JSONArray();
                Iterator cityIter = cities.iterator();

                while(cityIter.hasNext()) {
                    String city = (String)cityIter.next();
                    JSONObject object = new JSONObject();
                    object.put("city_id", city);
                    array.put(object);
                }

                JSONObject payload = new JSONObject();
                payload.put("news_device_id", user.deviceId);
                payload.put("city_list", array);
                return payload.toString();
            }
        } catch (JSONException ignored) {

        }

        // Returns null when cities is null or a JSONException occurs. requestCityUpdate treats
        // null as nothing to send and reports success.
        return null;
    }

    static {
        TAG = CityUpdateRequest.class.getSimpleName();
    }
}
