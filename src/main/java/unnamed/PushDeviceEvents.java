/*
 * Groups push tracking events under one device id and feed host. It converts the group to and from
 * a JSON object holding "news_device_id", "news_feed_host" and an "events" array, and each array
 * item goes through PushTrackEvent's codec.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PushDeviceEvents {
	public final String deviceId;
	public final String feedHost;
	public final EventList<PushTrackEvent> events;

	private PushDeviceEvents(String deviceId, String feedHost) {
		events = new EventList<>(500, PushTrackEvent.parser);
		this.deviceId = StringUtils.nullToEmpty(deviceId);
		this.feedHost = StringUtils.nullToEmpty(feedHost);
	}

	/**
	 * The byte argument is ignored; this constructor only makes the private one reachable from
	 * other classes in the package.
	 */
	PushDeviceEvents(String deviceId, String feedHost, byte v) {
		this(deviceId, feedHost);
	}

	static final JsonCodec<PushDeviceEvents> parser = new JsonCodec() {
		@Override
		public final Object fromJson(JSONObject object) throws JSONException {
			String deviceId = object.getString("news_device_id");
			String feedHost = object.getString("news_feed_host");
			PushDeviceEvents result = new PushDeviceEvents(deviceId, feedHost);
			JSONArray array = object.getJSONArray("events");
			// Each array element is decoded in turn; a missing key or a malformed element throws
			// JSONException and aborts the whole group.
			for (int i = 0; i < array.length(); i++) {
				result.events.add(PushTrackEvent.parser.fromJson(array.getJSONObject(i)));
			}
			return result;
		}

		@Override
		public final JSONObject toJson(Object o) throws JSONException {
			PushDeviceEvents pde = (PushDeviceEvents) o;
			JSONObject object = new JSONObject();
			object.put("news_device_id", pde.deviceId);
			object.put("news_feed_host", pde.feedHost);
			object.put("events", pde.events.toJson());
			return object;
		}
	};
}
