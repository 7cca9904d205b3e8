/*
 * Keeps, per notification group, the list of downloads in it and the notifier currently displaying
 * it, and owns the queue that batches download updates into those lists. The constructor seeds an
 * empty list for every group, registers an event subscriber that feeds the queue, and attaches a
 * storage warning listener. The paused-downloads notification is tracked separately through a
 * nullable Boolean, and clearAll resets the queue, the paused notification and every group.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.widget.RemoteViews;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shows grouped notifications for finished, failed, expired and unsafe downloads, as well as the paused downloads
 * and storage warning notifications.
 */
public final class DownloadNotificationManager {
	/** Minimum amount of time between two notification updates, in ms */
	static final long UPDATE_DELAY = TimeUnit.SECONDS.toMillis(1);

	/** Contains a mapping between a notification type and the downloads included in it */
	final Map<DownloadNotificationGroup, List<Download>> groupedDownloads;
	/**
	 * Has an entry only for groups that currently show a notification; the queue adds entries on
	 * demand and clearGroup removes them.
	 */
	final Map<DownloadNotificationGroup, DownloadNotificationBase> notifications = new HashMap<>();
	/**
	 * Whether we are currently showing the "downloads paused" notification
	 */
	Boolean pausedNotificationShown;

	final Context context;
	final NotificationManager notificationManager;

	private final StorageWarningListener warningListener = new StorageWarningListener(this);
	/**
	 * Both helpers get this from field initializers before the constructor body runs, so while
	 * being built they may only store the reference.
	 */
	final PendingUpdateQueue updateQueue = new PendingUpdateQueue(this);

	DownloadNotificationManager(Context context, DownloadManager downloadManager) {
		// The application context is stored instead of the given one, so the caller's context is
		// not retained.
		this.context = context.getApplicationContext();
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

		// Every group gets a list up front, so groupedDownloads.get(group) never returns null for
		// clearGroup or the queue.
		groupedDownloads = new HashMap<>(DownloadNotificationGroup.values().length);
		for (DownloadNotificationGroup group : DownloadNotificationGroup.values()) {
			groupedDownloads.put(group, new ArrayList<>());
		}

		EventBus.register(new DownloadEventSubscriber(this));
		downloadManager.monitor.addLevelListener(warningListener, false);
	}

	/**
	 * Notifies that a storage warning notification was deleted and should not be
	 * shown anymore.
	 */
	public static void onWarningDismissed() {
		// StorageWarningListener checks this flag before posting the warning again; only a NORMAL
		// storage level removes it.
		SharedPreferences prefs = AppContext.getPreferences(PrefName.DOWNLOADS);
		prefs.edit().putBoolean("warning_notification_deleted", true).apply();
		EventBus.post(ResultInfo.of(ChangeKind.WARNING_DISMISSED));
	}

	static PendingIntent createShowDownloadsIntent(Context context, Bundle extras) {
		Intent target = IntentUtils.createBrowserIntent(context, IntentOrigin.DOWNLOAD);
		target.setAction("com.opera.android.action.SHOW_DOWNLOADS");
		if (extras != null) {
			target.putExtras(extras);
		}
		// Calls that build an equal target share one PendingIntent, and FLAG_UPDATE_CURRENT
		// replaces its extras with the latest call's.
		return PendingIntent.getActivity(context, 0, target, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * Called twice per warning, once for the small and once for the expanded layout, with the same
	 * title and text and a tinted icon.
	 */
	static RemoteViews createStorageWarningViews(Context context, int layoutId, CharSequence title,
			CharSequence text) {
		RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
		views.setTextViewText(R.id.title, title);
		views.setTextViewText(R.id.text, text);
		views.setInt(R.id.icon, "setColorFilter", ColorCompat.getColor(context, R.color.stat_notify));
		return views;
	}

	/** If paused download notifications are enabled, show the notification. */
	public static void showPausedNotificationIfNeeded(Context context, boolean paused) {
		if (isPausedNotificationsEnabled()) {
			showPausedNotifications(context, (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE), paused);
		}
	}

	static void showPausedNotifications(Context context, NotificationManager notificationManager, boolean paused) {
		// Posted under tag "download_notification" with id 1; the storage warning uses the same
		// tag with id 2, so the two never replace each other.
		if (paused) {
			String group = "download_notification";

			Intent showIntent = new Intent(context, DownloadNotifierReceiver.class);
			showIntent.setAction("com.opera.android.action.SHOW_DOWNLOADS");
			showIntent.putExtra("com.opera.android.extra.DOWNLOAD_PAUSED_NOTIFICATION_CLICK_TARGET",
					NotificationClickAction.SHOW_DOWNLOADS.value);
			PendingIntent showPendingIntent = PendingIntent.getBroadcast(context, 0, showIntent, 0);

			Intent downloadIntent = new Intent(context, DownloadNotifierReceiver.class);
			downloadIntent.setAction("com.opera.android.action.DOWNLOAD_ANYWAY");
			downloadIntent.putExtra("com.opera.android.extra.DOWNLOAD_PAUSED_NOTIFICATION_CLICK_TARGET",
					NotificationClickAction.DOWNLOAD_ANYWAY.value);
			PendingIntent downloadPendingIntent = PendingIntent.getBroadcast(context, 0, downloadIntent,
					PendingIntent.FLAG_ONE_SHOT);

			Intent settingsIntent = new Intent(context, DownloadNotifierReceiver.class);
			settingsIntent.setAction("com.opera.android.action.SHOW_UI");
			settingsIntent.putExtra("com.opera.android.extra.SHOW_UI_ID", 17);
			settingsIntent.putExtra("com.opera.android.extra.DOWNLOAD_PAUSED_NOTIFICATION_CLICK_TARGET",
					NotificationClickAction.SHOW_SETTINGS.value);
			PendingIntent settingsPendingIntent = PendingIntent.getBroadcast(context, 0, settingsIntent, 0);

			NotificationBuilder builder = new NotificationBuilder(context, NotificationChannels.downloadsActiveChannel.id);
			NotificationBuilder contentBuilder = builder
					.setSmallIcon(android.R.drawable.stat_sys_download_done)
					.setContentTitle(context.getString(R.string.downloads_no_wifi_notification_title))
					.setContentText(context.getString(R.string.downloads_no_wifi_notification_subtitle));
			contentBuilder.contentIntent = showPendingIntent;
			contentBuilder
					.addAction(0, context.getString(R.string.download_dialog_wifi_now),
							downloadPendingIntent)
					.addAction(0, context.getString(R.string.popup_open_settings),
							settingsPendingIntent)
					.setStyle(new Notification.BigTextStyle().bigText(context
							.getString(R.string.downloads_no_wifi_notification_title)))
					.setStyle(new Notification.BigTextStyle()
							.bigText(context.getString(R.string.downloads_no_wifi_notification_subtitle)));
			notificationManager.notify(group, 1, builder.build());
		} else {
			notificationManager.cancel("download_notification", 1);
		}
	}

	/** @return Whether or not notifications for paused downloads are enabled */
	private static boolean isPausedNotificationsEnabled() {
		return AppInitializer.getSettingsManager().getBoolean("downloads_notify_paused");
	}

	/**
	 * Clears notifications for a given type of download.
	 */
	public final void clearGroup(DownloadNotificationGroup group) {
		// The list is emptied in place, not removed, keeping one list per group.
		groupedDownloads.get(group).clear();
		DownloadNotificationBase notifier = notifications.remove(group);
		if (notifier != null) {
			notificationManager.cancel(notifier.notificationId);
		}
	}

	final void updatePausedNotification(boolean paused) {
		// The first call seeds the opposite state, so it always counts as a change: true shows the
		// notification if enabled, and false cancels it.
		if (pausedNotificationShown == null) {
			pausedNotificationShown = !paused;
		}
		if (paused != pausedNotificationShown) {
			// Showing requires the setting, but a shown notification is hidden even with the
			// setting off; for example, shown=true, paused=false and setting off still cancels.
			if (isPausedNotificationsEnabled() || (pausedNotificationShown && !paused)) {
				showPausedNotifications(context, notificationManager, paused);
			}
			// The state is recorded even when nothing was posted, so the preference handler can
			// later re-show the right state.
			pausedNotificationShown = paused;
		}
	}

	public final void clearAll() {
		PendingUpdateQueue queue = updateQueue;
		// Resetting the queue directly drops downloads waiting for the next batch, so they are not
		// put back into groups after those groups are cleared.
		UiThreads.cancel(queue);
		queue.scheduled = false;
		queue.pending.clear();

		updatePausedNotification(false);

		for (DownloadNotificationGroup group : DownloadNotificationGroup.values()) {
			clearGroup(group);
		}
		notifications.clear();
	}

}
