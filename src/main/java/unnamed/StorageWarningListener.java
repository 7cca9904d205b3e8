/*
 * Reacts to storage level changes by posting or cancelling a storage warning notification, using
 * two flags in the downloads preferences: dismissed and showing. A NORMAL level clears both flags
 * and cancels the notification. Any other level posts a low-space or no-space warning unless the
 * user dismissed it. WARNING_SHOWN is posted on the event bus only when the warning starts
 * showing.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.opera.android.downloads.DownloadNotifierReceiver;

/**
 * Listens to storage level changes and shows a notification if the free space is
 * running low or out.
 */
final class StorageWarningListener implements StorageLevelListener {
	final DownloadNotificationManager notifier;

	StorageWarningListener(DownloadNotificationManager notifier) {
		this.notifier = notifier;
	}

	@Override
	public final void onLevelChanged(int state) {
		SharedPreferences prefs = AppContext.getPreferences(PrefName.DOWNLOADS);
		boolean showNotification;
		if (state == StorageLevel.NORMAL) {
			prefs.edit().remove("warning_notification_deleted")
					.remove("warning_notification_showing").apply();
			notifier.notificationManager.cancel("download_notification", 2);
		} else if (!prefs.getBoolean("warning_notification_deleted", false)) {
			String title;
			String message;
			// Any level other than NORMAL and LOW gets the no-space texts.
			if (state == StorageLevel.LOW) {
				title = notifier.context.getString(R.string.download_low_space_notify_title);
				message = notifier.context.getString(R.string.download_low_space_press_to_manage);
			} else {
				title = notifier.context.getString(R.string.download_no_space_notify_text);
				message = notifier.context.getString(R.string.download_no_space_press_to_manage);
			}
			NotificationBuilder notificationBuilder = new NotificationBuilder(notifier.context,
					NotificationChannels.warningsChannel.id);

			// Both layouts share the texts; the small one is the collapsed view and the full one,
			// which alone gets the manage button, is the expanded view.
			RemoteViews content = DownloadNotificationManager.createStorageWarningViews(
					notifier.context, R.layout.custom_storage_notification_small, title, message);
			RemoteViews contentExpanded = DownloadNotificationManager.createStorageWarningViews(
					notifier.context, R.layout.custom_storage_notification, title, message);
			Intent manageStorageIntent = new Intent("com.opera.android.action.STORAGE_WARNING_NOTIFICATION_MANAGE")
					.setClass(notifier.context, DownloadNotifierReceiver.class);
			if (manageStorageIntent != null) {
				contentExpanded.setViewVisibility(R.id.content_view_action_separator, View.VISIBLE);
				contentExpanded.setViewVisibility(R.id.action, View.VISIBLE);
				contentExpanded.setOnClickPendingIntent(R.id.action,
						PendingIntent.getBroadcast(notifier.context, 0, manageStorageIntent, 0));
			}
			Bundle extras = new Bundle();
			extras.putBoolean("com.opera.android.extra.SHOW_DOWNLOADS_FROM_STORAGE_WARNING_NOTIFICATION", true);
			notificationBuilder.contentView = content;
			notificationBuilder.bigContentView = contentExpanded;
			NotificationBuilder iconBuilder = notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done);
			iconBuilder.contentIntent = DownloadNotificationManager.createShowDownloadsIntent(
					notifier.context, extras);
			iconBuilder.setWhen(System.currentTimeMillis()).priority = Notification.PRIORITY_MAX;
			Intent deleteIntent = new Intent(notifier.context, DownloadNotifierReceiver.class);
			// Removing the notification sends this one-shot delete broadcast to the receiver.
			deleteIntent.setAction("com.opera.android.action.STORAGE_WARNING_NOTIFICATION_DELETED");
			PendingIntent pendingDelete = PendingIntent.getBroadcast(notifier.context, 0,
					deleteIntent, PendingIntent.FLAG_ONE_SHOT);
			notificationBuilder.setDeleteIntent(pendingDelete);
			Notification notification = notificationBuilder.build();
			// Uses the same tag and id as the cancel in the NORMAL branch, so each non-normal
			// change replaces the warning with updated texts.
			notifier.notificationManager.notify("download_notification", 2, notification);
			// WARNING_SHOWN fires once per episode: LOW followed by another non-normal level posts
			// twice but sends one event, and NORMAL resets the flag.
			showNotification = !prefs.getBoolean("warning_notification_showing", false);
			if (showNotification) {
				prefs.edit().putBoolean("warning_notification_showing", true).apply();
				EventBus.post(ResultInfo.of(ChangeKind.WARNING_SHOWN));
			}
		}
	}


}
