/*
 * Value object for a push registration: device id, feed host and push token. A JSON converter
 * persists it, and equality compares the values. Device id and host pass through
 * StringUtils.nullToEmpty, but the token is stored as given.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

final class NewsPushRegistration {
    static final JsonConverter<NewsPushRegistration> CONVERTER = new JsonConverter<NewsPushRegistration>() {
        @Override
        public final NewsPushRegistration fromJson(JSONObject json) throws JSONException {
            // getString throws JSONException when any of the three keys is missing, so a partial
            // record fails to load.
            return new NewsPushRegistration(json.getString("news_device_id"), json.getString("news_feed_host"), json.getString("fcm_token"));
        }

        @Override
        public final JSONObject toJson(NewsPushRegistration value) throws JSONException {
            JSONObject json = new JSONObject();
            json.put("news_device_id", value.newsDeviceId);
            json.put("news_feed_host", value.newsFeedHost);
            json.put("fcm_token", value.fcmToken);
            return json;
        }
    };
    public final String newsDeviceId;
    public final String newsFeedHost;
    public final String fcmToken;

    NewsPushRegistration(String newsDeviceId, String newsFeedHost, String fcmToken) {
        this.newsDeviceId = StringUtils.nullToEmpty(newsDeviceId);
        this.newsFeedHost = StringUtils.nullToEmpty(newsFeedHost);
        this.fcmToken = fcmToken;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares all three fields with TextUtils.equals, so a null token and an empty token are
        // not equal.
        return this == other || other instanceof NewsPushRegistration && TextUtils.equals(this.newsDeviceId, ((NewsPushRegistration) other).newsDeviceId) && TextUtils.equals(this.newsFeedHost, ((NewsPushRegistration) other).newsFeedHost) && TextUtils.equals(this.fcmToken, ((NewsPushRegistration) other).fcmToken);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        return Arrays.hashCode(new Object[]{this.newsDeviceId, this.newsFeedHost, this.fcmToken});
    }
}
