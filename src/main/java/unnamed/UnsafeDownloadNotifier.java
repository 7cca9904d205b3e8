/*
 * Specializes the group notification for downloads blocked as unsafe. Both the notification click
 * and its button broadcast to the downloads receiver with the unsafe click-target extra, which
 * NotificationClickTarget uses to identify the source.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.List;

final class UnsafeDownloadNotifier extends DownloadGroupNotifier {
	public UnsafeDownloadNotifier() {
		super(R.plurals.download_unsafe_notify_title,
				NotificationChannels.downloadsActiveChannel, R.id.downloads_unsafe_notification_id,
				DownloadNotificationGroup.UNSAFE);
	}

	@Override
	protected final PendingIntent createContentIntent() {
		Intent target = new Intent(context, DownloadNotifierReceiver.class);
		target.setAction("com.opera.android.action.SHOW_DOWNLOADS");
		target.putExtra("com.opera.android.extra.DOWNLOAD_UNSAFE_NOTIFICATION_CLICK_TARGET",
				NotificationClickAction.SHOW_DOWNLOADS.value);
		// This intent and the button's intent share request code 0 but differ in action, so they
		// stay separate one-shot PendingIntents.
		return PendingIntent.getBroadcast(context, 0, target, PendingIntent.FLAG_ONE_SHOT);
	}

	@Override
	protected final void updateDownloadViews(List<Download> unsafe) {
		super.updateDownloadViews(unsafe);

		Intent downloadAnyway = new Intent(context, DownloadNotifierReceiver.class);
		downloadAnyway.setAction("com.opera.android.action.DOWNLOAD_ANYWAY");
		downloadAnyway.putExtra("com.opera.android.extra.DOWNLOAD_UNSAFE_NOTIFICATION_CLICK_TARGET",
				NotificationClickAction.DOWNLOAD_ANYWAY.value);
		PendingIntent downloadAnywayPendingIntent = PendingIntent
				.getBroadcast(context, 0, downloadAnyway, PendingIntent.FLAG_ONE_SHOT);
		// The button reuses the restart label, but its broadcast is the download-anyway action.
		setActionButton(R.string.download_restart_failed_title, downloadAnywayPendingIntent);
	}
}
