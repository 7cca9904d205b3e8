/*
 * Immutable position with an optional country code and a capture time in epoch milliseconds. It
 * round-trips through JSON with keys la, lo, c and ts for CarrierInfoHolder's preference cache.
 * NONE stands for absent or unreadable data. toJson returns null for NONE and omits an empty
 * country. parse maps empty or invalid text back to NONE.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** A known position, optionally with the country code resolved for it. */
public final class CarrierInfo {

    public final double latitude, longitude;
    public final String countryCode;
    public final long timestamp;

    private CarrierInfo(double latitude, double longitude, String countryCode, long timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryCode = countryCode;
        this.timestamp = timestamp;
    }

    private CarrierInfo(JSONObject json) throws JSONException {
        latitude = json.getDouble("la");
        longitude = json.getDouble("lo");
        // A missing "c" key yields a null country, so hasCountry is false.
        countryCode = json.optString("c", null);
        timestamp = json.getLong("ts");
    }

    static CarrierInfo of(double latitude, double longitude, long timestamp) {
        return new CarrierInfo(latitude, longitude, null, timestamp);
    }

    static CarrierInfo withCountry(double latitude, double longitude, String countryCode, long timestamp) {
        return new CarrierInfo(latitude, longitude, countryCode, timestamp);
    }

    /**
     * Returns NONE for empty text, for malformed JSON, and for a missing la, lo or ts key, since
     * getDouble and getLong throw.
     */
    static CarrierInfo parse(String json) {
        if (TextUtils.isEmpty(json)) return NONE;
        try {
            return new CarrierInfo(new JSONObject(json));
        } catch (JSONException e) {
            return NONE;
        }
    }

    final String toJson() {
        if (this == NONE) return null;
        try {
            JSONObject json = new JSONObject();
            json.put("la", latitude);
            json.put("lo", longitude);
            if (!TextUtils.isEmpty(countryCode)) {
                json.put("c", countryCode);
            }
            json.put("ts", timestamp);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Shared output array for Location.distanceBetween, which writes the distance in metres to
     * index 0.
     */
    static final float[] distanceResult = new float[1];

    public final boolean hasCountry() {
        return !TextUtils.isEmpty(countryCode);
    }

    /**
     * Compared by identity, both in toJson and in CarrierInfoHolder.isCloseEnough.
     */
    static final CarrierInfo NONE = withCountry(0, 0, "", 0);
}
