/*
 * Turns each push message event into a PushTrackEvent, appends it to the tracker's stored events
 * for the current device and schedules an upload. It then also sends that single event at once as
 * an upstream message under a rotating slot id, keeping the payload and a zero retry count so that
 * retrySend can resend it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;

import com.opera.android.news.newsfeed.internal.NewsPushUploadWorker;

final class PushEventReceiver {
	@Subscribe
	public final void onPushEvent(RequestConfig event) {
		String deviceId;
		NewsPushTracker tracker = NewsPushTracker.getInstance();
		PushTrackEvent trackEvent = PushTrackEvent.fromPushMessage(event);
		// Messages whose origin or action is not recognised yield null and are ignored.
		if (trackEvent != null) {
			Context context = AppContext.getContext();
			NewsFeedPrefs prefs = new NewsFeedPrefs(context);
			deviceId = StringUtils.nullToEmpty(NewsFeedPrefs.getUserId());
			HostsConfig hosts = prefs.getHosts();
			PushDeviceEvents evt = NewsPushTracker.findEvent(tracker.pushEvents, deviceId);
			if (evt == null) {
				evt = new PushDeviceEvents(deviceId, hosts != null ? hosts.newsFeedUrl.toString() : null, (byte) 0);
				tracker.pushEvents.add(evt);
			}
			evt.events.add(trackEvent);
			tracker.pushEvents.save();
			NewsPushUploadWorker.scheduleUpload();
			// A fresh group holding only this event is built, so the immediate message carries
			// just the new event rather than the whole stored list.
			evt = new PushDeviceEvents(deviceId, hosts != null ? hosts.newsFeedUrl.toString() : null, (byte) 0);
			evt.events.add(trackEvent);
			try {
				String json = PushDeviceEvents.parser.toJson(evt).toString();
				if (json != null) {
					String id = AppContext.getPreferences(PrefName.FIREBASE_XMPP).getString("index", "0");
					NewsPushTracker.sendEvents(id, json);
					// Slot ids cycle through 0 to 39: after "39" the next index is 40 % 40 = 0,
					// which overwrites the oldest stored payload.
					AppContext.getPreferences(PrefName.FIREBASE_XMPP)
							.edit()
							.putString(id, json)
							.putInt(id + "_retry_cnt", 0)
							.putString("index", Integer.toString((StringUtils.parseIntOr(id, 0) + 1) % 40)).apply();
				}
			} catch (JSONException ignored) {
			}
		}
	}

	private PushEventReceiver() {
	}

	PushEventReceiver(byte v) {
		this();
	}
}
