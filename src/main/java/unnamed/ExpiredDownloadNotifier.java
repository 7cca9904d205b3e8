/*
 * Configures the group notifier for expired downloads with its plural title, channel and
 * notification id.
 */
package unnamed;

final class ExpiredDownloadNotifier extends DownloadGroupNotifier {
	public ExpiredDownloadNotifier() {
		super(R.plurals.download_expired_notify_title,
				NotificationChannels.downloadsActiveChannel, R.id.downloads_expired_notification_id,
				DownloadNotificationGroup.EXPIRED);
	}
}
