package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push token that the news server has not been told of yet, with the device id and feed host it
 * belongs to; null ids and hosts are stored as empty strings.
 */
final class TokenEvent {
	public final String deviceId;
	public final String feedHost;
	public final String token;

	TokenEvent(String deviceId, String feedHost, String token) {
		this.deviceId = StringUtils.nullToEmpty(deviceId);
		this.feedHost = StringUtils.nullToEmpty(feedHost);
		this.token = token;
	}

	static final JsonCodec<TokenEvent> parser = new JsonCodec() {
		@Override
		public final Object fromJson(JSONObject object) throws JSONException {
			return new TokenEvent(object.getString("news_device_id"), object.getString("news_feed_host"),
					object.getString("token"));
		}

		@Override
		public final JSONObject toJson(Object o) throws JSONException {
			TokenEvent event = (TokenEvent) o;
			JSONObject object = new JSONObject();
			object.put("news_device_id", event.deviceId);
			object.put("news_feed_host", event.feedHost);
			object.put("token", event.token);
			return object;
		}
	};
}
