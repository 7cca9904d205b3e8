/*
 * Records one push notification action (receive, show or click) with its origin, entry id, rule
 * id, optional tag and time, and compares events by all of these fields. fromPushMessage
 * classifies an incoming push message event, and the codec writes and reads the same fields that
 * equals compares. Stored event lists can therefore find and remove uploaded events by equality.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

final class PushTrackEvent {
	public final String actionType;
	public final String cTag;
	public final String newsEntryId;
	public final String origin;
	public final String ruleId;
	public final long timestamp;

	private PushTrackEvent(String origin, String newsEntryId, String ruleId, String actionType, long timestamp) {
		this(origin, newsEntryId, ruleId, actionType, null, timestamp);
	}

	private PushTrackEvent(String origin, String newsEntryId, String ruleId, String actionType, String cTag, long timestamp) {
		this.origin = origin;
		this.newsEntryId = StringUtils.nullToEmpty(newsEntryId);
		this.ruleId = ruleId;
		this.actionType = actionType;
		this.cTag = cTag;
		this.timestamp = timestamp;
	}

	static PushTrackEvent fromPushMessage(RequestConfig data) {
		String origin;
		// The origin is chosen from the secondary request kind; any other kind returns null, so
		// the message is not tracked.
		if (StatusKind.STATE_4.equals(data.requestSecondary)) {
			origin = "firebase";
		} else if (StatusKind.STATE_2.equals(data.requestSecondary)) {
			origin = "appboy";
		} else if (StatusKind.STATE_3.equals(data.requestSecondary)) {
			origin = "native_push";
		} else {
			return null;
		}

		// The timestamp is part of equality, so two receipts of the same message at different
		// milliseconds count as distinct events.
		long currentTime = System.currentTimeMillis();
		// The primary kind picks the action: LEVEL_2 is receive, LEVEL_4 is show and LEVEL_0 is
		// click, while any other kind yields null. Passing a null tag in the click branch matches
		// what the five-argument constructor does.
		return LevelKind.LEVEL_2.equals(data.requestPrimary)
				? new PushTrackEvent(origin, data.url, data.label, "receive", currentTime)
				: (LevelKind.LEVEL_4.equals(data.requestPrimary)
				? new PushTrackEvent(origin, data.url, data.label, "show", currentTime)
				: (LevelKind.LEVEL_0.equals(data.requestPrimary)
				? new PushTrackEvent(origin, data.url, data.label, "click", null, currentTime)
				: null));
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = true;
		if (this != obj) {
			if (!(obj instanceof PushTrackEvent)) {
				result = false;
			} else {
				PushTrackEvent event = (PushTrackEvent) obj;
				if (!(TextUtils.equals(origin, event.origin)
						&& TextUtils.equals(newsEntryId, event.newsEntryId)
						&& TextUtils.equals(ruleId, event.ruleId)
						&& TextUtils.equals(actionType, event.actionType)
						&& TextUtils.equals(cTag, event.cTag)
						&& timestamp == event.timestamp)) {
					result = false;
				}
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// Hashes exactly the fields that equals compares, so equal events share a hash.
		return Arrays.hashCode(new Object[]{origin, newsEntryId, ruleId, actionType, cTag, Long.valueOf(timestamp)});
	}

	static final JsonCodec<PushTrackEvent> parser = new JsonCodec() {
		@Override
		public final Object fromJson(JSONObject object) throws JSONException {
			// A missing origin defaults to "firebase" and rule_id and c_t are optional, while
			// news_entry_id, action_type and ts are required and throw JSONException when absent.
			String origin = object.optString("origin", "firebase");
			String entryId = object.getString("news_entry_id");
			String ruleId = object.optString("rule_id", null);
			String actionType = object.getString("action_type");
			String cTag = object.optString("c_t", null);
			long timestamp = object.getLong("ts");
			return new PushTrackEvent(origin, entryId, ruleId, actionType, cTag, timestamp);
		}

		@Override
		public final JSONObject toJson(Object event) throws JSONException {
			PushTrackEvent instance = (PushTrackEvent) event;
			JSONObject result = new JSONObject();
			result.put("origin", instance.origin);
			result.put("news_entry_id", instance.newsEntryId);
			// org.json's put with a null value removes the key, so a null rule id or tag is left
			// out and reads back as null.
			result.put("rule_id", instance.ruleId);
			result.put("action_type", instance.actionType);
			result.put("c_t", instance.cTag);
			result.put("ts", instance.timestamp);
			return result;
		}
	};
}
