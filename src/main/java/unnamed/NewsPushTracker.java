package unnamed;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.news.newsfeed.internal.NewsPushUploadWorker;

import java.util.Collections;
import java.util.List;

/**
 * Keeps unsent token and push tracking events in preferences and schedules their upload; holds a
 * lazily created single instance.
 */
public class NewsPushTracker {

	private static NewsPushTracker instance;
	private static boolean initialized;

	private static final String TAG = NewsPushTracker.class.getSimpleName();

	final StoredEventList<PushDeviceEvents> pushEvents;
	final StoredEventList<TokenEvent> tokenEvents;
	boolean syncing;

	/** Initializes the tracker. */
	public static void initialize() {
		UiThreads.init();
		// The guard makes repeated calls register the event receiver only once.
		if (!initialized) {
			initialized = true;
			EventBus.register(new PushEventReceiver((byte) 0));
			String token = AppContext.getPreferences(PrefName.NEWSFEED).getString("npt_unsent_fcm_token", null);
			if (!TextUtils.isEmpty(token)) {
				getInstance().uploadPendingToken();
			}
			UiThreads.init();
			// Schedules an upload when either stored event list is non-empty.
			if (!(TextUtils.isEmpty(getUnsentTokenEvents()) && TextUtils.isEmpty(getUnsentPushEvents()))) {
				NewsPushUploadWorker.scheduleUpload();
			}
		}
	}

	/**
	 * Passes the values to the stored token events; without a tracker instance
	 * the stored token events are dropped.
	 */
	public static void addTokenEvent(String token, long timestamp) {
		UiThreads.init();
		if (instance != null) {
			instance.tokenEvents.markUploaded(token, timestamp);
		} else {
			AppContext.getPreferences(PrefName.NEWSFEED).edit().remove("npt_unsent_token_track_events").apply();
		}
	}

	/**
	 * Clears the stored events and the retry count.
	 *
	 * @param id Unique identifier of the events.
	 */
	public static void clearRetryState(String id) {
		// Ids are only acted on when they parse as a non-negative integer; anything else is
		// ignored.
		if (isValidIndex(id)) {
			AppContext.getPreferences(PrefName.FIREBASE_XMPP).edit().remove(id).remove(id + "_retry_cnt").apply();
		}
	}

	/**
	 * Sends an events message to the news server.
	 *
	 * @param id A unique identifier.
	 * @param value A JSON string, containing the events data.
	 */
	static void sendEvents(String id, String value) {
		if (isValidIndex(id)) {
			// Messages are sent upstream through FCM to the news server's sender id.
			String to = AppContext.getPushConfig().getSenderId(PushChannel.NEWS_SERVER) + "@gcm.googleapis.com";
			RemoteMessage.Builder builder = new RemoteMessage.Builder(to);
			builder.setMessageId(id);
			builder.addData("events", value);
			FirebaseMessaging.getInstance().send(builder.build());
		}
	}

	/**
	 * Finds a device events instance by device id.
	 *
	 * @param events The array to search in.
	 * @param deviceId The device id.
	 * @return The first found match or NULL.
	 */
	static PushDeviceEvents findEvent(StoredEventList<PushDeviceEvents> events, String deviceId) {
		for (PushDeviceEvents event : events.items) {
			if (TextUtils.equals(event.deviceId, deviceId)) {
				return event;
			}
		}
		return null;
	}

	/** Gets all unsent token track events. */
	public static String getUnsentTokenEvents() {
		return AppContext.getPreferences(PrefName.NEWSFEED).getString("npt_unsent_token_track_events", null);
	}

	/**
	 * Resends the stored events while fewer than 3 retries were made.
	 *
	 * @param id Unique identifier of the events.
	 */
	public static void retrySend(String id) {
		// The stored payload is sent only while the retry count is below 3; the counter rises once
		// per resend.
		if (isValidIndex(id) && PushRetryStore.getRetryCount(id) <= 3) {
			String unsent = null;
			if (PushRetryStore.getRetryCount(id) < 3)
				unsent = AppContext.getPreferences(PrefName.FIREBASE_XMPP).getString(id, null);
			if (unsent != null) {
				sendEvents(id, unsent);
				int retry = AppContext.getPreferences(PrefName.FIREBASE_XMPP).getInt(id + "_retry_cnt", 0);
				AppContext.getPreferences(PrefName.FIREBASE_XMPP).edit().putInt(id + "_retry_cnt", retry + 1).apply();
			}
		}
	}

	/**
	 * Passes the values to the stored push events; without a tracker instance
	 * the stored push events are dropped.
	 */
	public static void addPushEvent(String id, long timestamp) {
		UiThreads.init();
		if (instance != null) {
			instance.pushEvents.markUploaded(id, timestamp);
		} else {
			AppContext.getPreferences(PrefName.NEWSFEED).edit().remove("npt_unsent_push_track_events").apply();
		}
	}

	/** Gets all unsent push track events. */
	public static String getUnsentPushEvents() {
		return AppContext.getPreferences(PrefName.NEWSFEED).getString("npt_unsent_push_track_events", null);
	}

	/**
	 * Saves the FCM token so that it can be uploaded when available.
	 *
	 * @param token The FCM token.
	 */
	public static void saveFcmToken(String token) {
		NewsPushTracker tracker = getInstance();
		if (!TextUtils.isEmpty(token)) {
			AppContext.getPreferences(PrefName.NEWSFEED).edit().putString("npt_unsent_fcm_token", token).apply();
			tracker.uploadPendingToken();
		}
	}

	/**
	 * Null or non-numeric ids give -1 and are rejected.
	 */
	private static boolean isValidIndex(String id) {
		return StringUtils.parseIntOr(id, -1) >= 0;
	}

	/** @return The tracker instance. */
	static NewsPushTracker getInstance() {
		UiThreads.init();
		if (instance == null) {
			instance = new NewsPushTracker();
		}
		return instance;
	}

	private NewsPushTracker() {
		tokenEvents = new StoredEventList<>(AppContext.getPreferences(PrefName.NEWSFEED), "npt_unsent_token_track_events", 1, TokenEvent.parser);
		// Push events are grouped per device, so removing uploaded events subtracts them from the
		// matching device entry instead of removing whole entries.
		pushEvents = new StoredEventList(AppContext.getPreferences(PrefName.NEWSFEED), "npt_unsent_push_track_events", 10, PushDeviceEvents.parser) {
			// Removes the given events from the stored entry of the same device, and the entry once it is empty.
			private boolean mergeInto(PushDeviceEvents newEvent) {
				PushDeviceEvents existing = findEvent(this, newEvent.deviceId);
				boolean updated = false;
				if (existing != null) {
					if (existing.events.removeAll(Collections.unmodifiableList(newEvent.events.items))) {
						updated = true;
					}
					if (existing.events.isEmpty() && super.remove(existing)) {
						updated = true;
					}
				}
				return updated;
			}

			@Override
			final boolean remove(final Object dpe) {
				return mergeInto((PushDeviceEvents) dpe);
			}

			@Override
			final boolean removeAll(final List foreignTable) {
				List<PushDeviceEvents> others = (List<PushDeviceEvents>) foreignTable;
				boolean updated = false;
				for (PushDeviceEvents other : others) {
					// Every entry is merged even after one reports a change; the call order keeps
					// mergeInto from being skipped.
					updated = mergeInto(other) || updated;
				}
				return updated;
			}
		};

		uploadPendingToken();
	}

	private void uploadPendingToken() {
		// Only one token upload may wait for feed data at a time; the flag clears only once feed
		// data arrives.
		if (syncing) {
			return;
		} else if (TextUtils.isEmpty(AppContext.getPreferences(PrefName.NEWSFEED).getString("npt_unsent_fcm_token", null))) {
			return;
		}

		syncing = true;
		ValueConsumer callback = new ValueConsumer() {
			@Override
			public void accept(Object data) {
				NewsFeedData loadResult = (NewsFeedData) data;
				if (loadResult != null) {
					// The token is read again because a newer one may have been saved while
					// waiting.
					String token = AppContext.getPreferences(PrefName.NEWSFEED).getString("npt_unsent_fcm_token", null);
					if (!TextUtils.isEmpty(token)) {
						AppContext.getPreferences(PrefName.NEWSFEED).edit().remove("npt_unsent_fcm_token").apply();
						tokenEvents.add(new TokenEvent(loadResult.deviceId, loadResult.url.toString(), token));
						tokenEvents.save();
						NewsPushUploadWorker.scheduleUpload();
					}
					syncing = false;
				}
			}
		};

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ObservableValue<NewsFeedData> value = AppContext.getNewsManager().getFeedBackend().getFeedData();
				NewsFeedData loadResult = value.value;
				if (loadResult != null) {
					callback.accept(loadResult);
				} else {
					value.addListener(new ChangeListener() {
						@Override
						public void onChanged() {
							NewsFeedData result = value.value;
							if (result != null) {
								value.removeListener(this);
								callback.accept(result);
							}
						}
					});
				}
			}
		};

		NewsSourceManager manager = AppInitializer.getSessionTracker();
		// Feed data is only requested while the news feed source is active; otherwise the upload
		// waits for that source to be selected.
		if (manager.getNewsSource() == NewsSource2.NewsFeed) {
			runnable.run();
		} else {
			manager.addListener(new NewsSourceListener() {
				@Override
				public void onSourceChanged(NewsSource2 source) {
					if (source == NewsSource2.NewsFeed) {
						manager.removeListener(this);
						runnable.run();
					}
				}
			});
		}
	}
}
