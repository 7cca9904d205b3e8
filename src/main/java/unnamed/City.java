/*
 * Parses a city record from JSON. The city id must pass FeedType.isCityName, and the display name
 * and logo must be non-empty; otherwise a JSONException is thrown.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class City {
    public City(String cityId, String indexName, String displayName, String logo) {
        this.cityId = cityId;
        this.indexName = indexName;
        this.displayName = displayName;
        this.logo = logo;
    }

    public static City fromJson(JSONObject json) throws JSONException {
        String cityId = json.getString("city_id");
        // The emptiness check runs first, so an empty id is rejected without consulting FeedType.
        // getString has already thrown if the key is absent.
        if (TextUtils.isEmpty(cityId) || !FeedType.isCityName(cityId)) {
            throw new JSONException("invalid city id");
        }
        else {
            String displayName = json.getString("display_name");
            if (TextUtils.isEmpty(displayName)) {
                throw new JSONException("invalid display name");
            }
            String logo = json.getString("logo");
            if (TextUtils.isEmpty(logo)) {
                throw new JSONException("invalid logo");
            }
            else {
                // index_name is the only optional field and is not validated. When absent it
                // becomes an empty string.
                return new City(cityId, json.optString("index_name"), displayName, logo);
            }
        }
    }

    public final String cityId;
    public final String displayName;
    public final String indexName;
    public final String logo;
}
