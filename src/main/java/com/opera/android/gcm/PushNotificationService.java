/*
 * Handles push-notification intents as a JobIntentService and decides whether each notification is
 * shown now or kept as pending. The static builders create intents by action, and enqueue() hands
 * them to the service. onHandleWork dispatches on the action: a new notification goes through
 * processNotification to handleNotification, which stores it as pending while the keyguard blocks
 * it and otherwise calls showNotification. PendingNotificationWorker later sends the "process
 * pending" action so the stored list is retried. On systems where ActionQueue.isPreMarshmallow()
 * is true, an ActionQueue also tracks active notifications and handles the remove action.
 */
package com.opera.android.gcm;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.JobIntentService;

import java.util.Collections;
import java.util.List;

import unnamed.ActionQueue;
import unnamed.ActionStorage;
import unnamed.AppContext;
import unnamed.AppLifecycle;
import unnamed.CategoryKind;
import unnamed.CrashReporter;
import unnamed.EventBus;
import unnamed.IntentUtils;
import unnamed.ItemSpec;
import unnamed.LevelKind;
import unnamed.ModeKind;
import unnamed.NewsLogger;
import unnamed.NewsPushEvent;
import unnamed.NewsPushTracker;
import unnamed.NewsSource2;
import unnamed.NotificationOrigin;
import unnamed.PushDisplayAction;
import unnamed.PushNotification;
import unnamed.PushNotificationFactory;
import unnamed.RequestConfigBuilder;
import unnamed.ShowState;
import unnamed.StatusKind;

public class PushNotificationService extends JobIntentService {

	/**
	 * The store builds PushNotification objects from extras and the repository keeps the pending
	 * list. notificationSync is created only on the pre-Marshmallow path and stays null otherwise,
	 * so every use checks it first.
	 */
	private PushNotificationFactory notificationStore;
	private ActionStorage notificationRepository;
	private ActionQueue notificationSync;

	public PushNotificationService() {
		super();
	}

	/**
	 * Builds the components at once; with the no-argument constructor they stay null until
	 * onCreate, and until then onHandleWork and processNotification return without doing anything.
	 */
	public PushNotificationService(Context context) {
		super();
		initComponents(context);
	}

	public static Intent buildProcessPendingIntent(Context context) {
		return createIntent(context, "com.opera.android.gcm.PROCESS_PENDING_AND_ACTIVE_NOTIFICATIONS", null, null);
	}

	public static Intent buildNewNotificationIntent(Context context, Bundle bundle) {
		return createIntent(context, "com.opera.android.gcm.NEW_PUSH_NOTIFICATION", null, bundle);
	}

	public static Intent buildRefreshIntent(Context context, Bundle bundle) {
		return buildActionIntent(context, "com.opera.android.gcm.REFRESH_PUSH_NOTIFICATION", bundle);
	}

	/**
	 * Action intents name PushNotificationInternalReceiver explicitly, while the two public
	 * builders above leave the component unset.
	 */
	private static Intent buildActionIntent(Context context, String action, Bundle bundle) {
		return createIntent(context, action, PushNotificationInternalReceiver.class, bundle);
	}

	/**
	 * Extras are copied only when the bundle has entries, so a null or empty bundle yields an
	 * intent carrying just the action and, if given, the class.
	 */
	private static Intent createIntent(Context context, String action, Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(action);
		if ( clazz != null) {
			intent.setClass(context, clazz);
		}

		if (bundle != null && !bundle.isEmpty()) {
			intent.putExtras(bundle);
		}

		return intent;
	}

	/**
	 * Every call uses the same job id, so all work goes to the one queue for this service; an
	 * IllegalArgumentException from enqueueWork is reported and swallowed, so the caller never
	 * sees the failure.
	 */
	public static void enqueue(Context context, Intent intent) {
		try {
			enqueueWork(context, PushNotificationService.class, 2147483642, intent);
		}
		catch (IllegalArgumentException e) {
			CrashReporter.report(e);
		}
	}

    @Override
	protected final void onHandleWork(Intent intent) {
		if (notificationStore == null || notificationRepository == null) {
			return;
		}

		// An intent without an action is ignored.
		final String action = IntentUtils.getAction(intent);
		if (action == null) {
			return;
		}

		final Bundle extras = intent.getExtras();

		switch (action) {
		case "com.opera.android.gcm.PROCESS_PENDING_AND_ACTIVE_NOTIFICATIONS":
			processPendingNotifications();
			break;

		case "com.opera.android.gcm.NEW_PUSH_NOTIFICATION":
			try {
				// create throws IllegalArgumentException on invalid data; the catch below logs the
				// raw extras and may post failure stats.
				PushNotification notification = notificationStore.create(this, extras, true);
				processNotification(this, notification);

			} catch (IllegalArgumentException e) {
				String error = e.toString();
				String data = "com.opera.android.gcm.NEW_PUSH_NOTIFICATION;" + extras.toString();
				NewsPushEvent.send("Push data invalid: " + error, data);

				// Stats are posted unless report_stats is explicitly false. A NEWSFEED origin wins
				// first, then any known news backend, then APPBOY or FIREBASE. For example, origin
				// APPBOY with news_backend Discover gives STATE_5, not STATE_0, and an unknown
				// origin with no backend gives STATE_6.
				if (extras.getBoolean("report_stats", true)) {
					NotificationOrigin origin = NotificationOrigin.fromValue(extras.getInt("origin", -1));
					NewsSource2 newsSource = NewsSource2.fromCode(extras.getInt("news_backend", -1));

					StatusKind status;
					if (origin == null && newsSource == null) {
						status = StatusKind.STATE_6;
					} else if (origin == NotificationOrigin.NEWSFEED) {
						status = StatusKind.STATE_3;
					} else if (newsSource != null) {
						status = newsSource == NewsSource2.Discover ?
								StatusKind.STATE_5 : StatusKind.STATE_2;
					} else if (origin == NotificationOrigin.APPBOY) {
						status = StatusKind.STATE_0;
					} else if (origin == NotificationOrigin.FIREBASE) {
						status = StatusKind.STATE_4;
					} else {
						status = StatusKind.STATE_6;
					}

					EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_2, status)
							.withPriority(ModeKind.MODE_0).config);
					// The same status is posted at a second level, this time with a listener
					// variant attached.
					EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_1, status)
							.withPriority(ModeKind.MODE_0).withListener(CategoryKind.VARIANT_4).config);
				}
			}
			break;

		case "com.opera.android.gcm.REFRESH_PUSH_NOTIFICATION":
			final PushNotification notification;
			try {
				notification = notificationStore.create(this, extras, true);

			} catch (IllegalArgumentException e) {
				// we can't throw exceptions if the Notification data is invalid and we're refreshing
				// we just continue without doing anything.
				return;
			}

			// Passing isOnline true skips the SHOWN stats inside showNotification, so a refresh
			// reports only REFRESHED here. When canShow() is false nothing is reported as
			// refreshed.
			if (showNotification(this, notification, true) && notification.reportStats) {
				EventBus.postOrDefer(new ItemSpec(PushDisplayAction.REFRESHED,
						notification.getCategory(), notification.getTrackingSource(), true));
				EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_3, notification)
						.withEnabled(true).config);
			}

			break;

		case "com.opera.android.gcm.REMOVE_NOTIFICATION":
			// The id comes from the extras and is 0 when absent, following the Bundle.getInt
			// default.
			if (notificationSync != null) {
				int id = extras.getInt("id");
				notificationSync.removeAction(id);
			}
			break;

		default: break;
		}
	}

	/**
	 * Order matters: the repository wraps the store and the queue wraps the repository.
	 */
	private void initComponents(Context context) {
		notificationStore = new PushNotificationFactory(context);
		notificationRepository = new ActionStorage(context, notificationStore);
		if (ActionQueue.isPreMarshmallow()) {
			notificationSync = new ActionQueue(notificationRepository);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initComponents(this);
		AppLifecycle.getInstance().register(this);
		NewsPushTracker.initialize();
	}

	/**
	 * @return If the notification was shown.
	 */
	public final boolean processNotification(Context context, PushNotification notification) {
		// Both stat events evaluate canShowNotification separately and are posted before any
		// display attempt, whether or not the notification ends up shown.
		if (notificationStore == null || notificationRepository == null) {
			return false;
		}
		boolean showed = false;

		if (notification.reportStats) {
			EventBus.postOrDefer(new ItemSpec(PushDisplayAction.RECEIVED, notification.getCategory(),
					notification.getTrackingSource(), canShowNotification(context, notification)));
			EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_2, notification)
					.withEnabled(canShowNotification(context, notification)).config);
		}

		// Ongoing notifications are neither shown nor stored as pending, so the method returns
		// false for them.
		if (!notification.isOngoing()) {
			showed = handleNotification(context, notification, false);
			if (!showed) {
				// Any failure to show schedules the worker, including when canShow() rejected the
				// notification and nothing was stored.
				scheduleWorkerIfNeeded();
			}
		}

		return showed;
	}


	private boolean handleNotification(Context context, PushNotification notification, boolean isOnline) {
		boolean showed;
		if (!canShowNotification(context, notification)) {
			// When the keyguard blocks the notification, removing it before adding it moves it to
			// the end of the pending list with a single entry. The list is then written back to
			// the repository.
			List<PushNotification> pendingList = notificationRepository.getPending();

			pendingList.remove(notification);
			pendingList.add(notification);
			notificationRepository.setPending(pendingList);
			notification.onShown();
			showed = false;
		}
		else {
			// isOnline is passed through to showNotification, where it decides whether SHOWN stats
			// are posted.
			showed = showNotification(context, notification, isOnline);
		}
		return showed;
	}

	public static boolean canShowNotification(Context context, PushNotification notification) {
		// Only UNLOCKED notifications depend on the keyguard, checked with isKeyguardLocked from
		// API P and inKeyguardRestrictedInputMode before that. Every other show state returns
		// true.
		if (notification.showState == ShowState.UNLOCKED) {
			final KeyguardManager keyguard = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
			return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
					keyguard.isKeyguardLocked() :
					keyguard.inKeyguardRestrictedInputMode());
		}
		return true;
	}

	private boolean showNotification(Context context, PushNotification notification, boolean isOnline) {
		// A notification rejected by canShow() is reported with the VARIANT_1 listener and
		// dropped, not stored as pending.
		if (!notification.canShow()) {
			if (notification.reportStats) {
				EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_1, notification)
						.withListener(CategoryKind.VARIANT_1)
						.withEnabled(canShowNotification(context, notification))
						.config);
			}
			return false;
		}

		if (notificationSync != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("id", notification.id);
			Intent removeIntent = buildActionIntent(context, "com.opera.android.gcm.REMOVE_NOTIFICATION", bundle);
			// The content intent is replaced by a broadcast that removes this id from the queue. A
			// fresh request code from IntentUtils.nextId keeps these PendingIntents distinct,
			// since Android treats intents that differ only in extras as the same PendingIntent.
			notification.contentIntent = PendingIntent.getBroadcast(context, IntentUtils.nextId(), removeIntent, 0);
		}

		// SHOWN stats are posted only on a first display, not when re-showing; "enabled" is true
		// only for ShowState.ANY.
		if (!isOnline && notification.reportStats) {
			int source = notification.getTrackingSource();
			boolean enabled = notification.showState == ShowState.ANY;
			EventBus.postOrDefer(new ItemSpec(PushDisplayAction.SHOWN, notification.getCategory(), source, enabled));
			EventBus.postOrDefer(new RequestConfigBuilder(LevelKind.LEVEL_4, notification)
					.withEnabled(enabled).config);
		}

		notification.show(context, true);

		if (notificationSync != null) {
			// The shown notification joins the stored active ones until it is acted on.
			final List<PushNotification> active = notificationSync.queue.getActive();
			// Removing before adding keeps a single entry per notification at the end of the
			// active list.
			active.remove(notification);
			active.add(notification);
			notificationSync.queue.setActive(active);
		}

		return true;
	}

	private void processPendingNotifications() {
		final Context context = this;
		final boolean scheduleWorker;

		// The stored list is cleared before each item is handled, so items still blocked are
		// re-added by handleNotification and ongoing ones are dropped. For example, three UNLOCKED
		// items while the screen stays locked all return to the list and the worker is scheduled
		// again.
		final List<PushNotification> pendingList = notificationRepository.getPending();
		if (!pendingList.isEmpty()) {
			notificationRepository.setPending(Collections.emptyList());

			for (final PushNotification notification : pendingList) {
				if (!notification.isOngoing()) {
					handleNotification(context, notification, false);
				}
			}
			scheduleWorker = !notificationRepository.getPending().isEmpty();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			scheduleWorker = hasActiveNewsNotification(context);
		} else if (notificationSync != null) {
			final List<PushNotification> queued = notificationSync.queue.getActive();
			for (final PushNotification item : queued) {
				handleNotification(context, item, true);
			}
			scheduleWorker = !queued.isEmpty();
		} else {
			scheduleWorker = false;
		}

		if (scheduleWorker) {
			scheduleWorkerIfNeeded();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTargetSdkAtLeastO(getApplicationContext())) {
			PendingNotificationWorker.cancelPendingNotification();
			AppContext.onPendingNotificationsCancelled();
		}
	}

	@TargetApi(23)
	private static boolean hasActiveNewsNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		StatusBarNotification[] array = null;
		try {
			array = nm.getActiveNotifications();
		} catch (Exception ignore) {}
		if (array != null && array.length > 0) {
			final StatusBarNotification first = array[0];
			final Notification notification = first.getNotification();
			final String tag = first.getTag();
			if ("news".equals(tag)
					&& (notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0) {
				notification.when = System.currentTimeMillis();
				try {
					nm.notify(tag, first.getId(), notification);
					return true;
				} catch (RuntimeException e) {
					NewsLogger.report("NEWS_WAKE", e);
				}
			}
		}
		return false;
	}

	private void scheduleWorkerIfNeeded() {
		// Below API O, or when the app targets below 26, nothing is scheduled.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTargetSdkAtLeastO(getApplicationContext())) {
			PendingNotificationWorker.schedulePendingNotification();
			AppContext.onPendingNotificationsScheduled();
		}
	}

	private static boolean isTargetSdkAtLeastO(Context context) {
		boolean result = false;

		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), 0);
			// 26 is the API level of Android O; if the package lookup fails, the result stays
			// false.
			if (applicationInfo.targetSdkVersion >= 26) {
				result = true;
			}

		} catch (PackageManager.NameNotFoundException ignored) {

		}

		return result;
	}

}
