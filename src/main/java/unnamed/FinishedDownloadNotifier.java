/*
 * Configures the group notifier for finished downloads on the finished-downloads channel.
 */
package unnamed;

final class FinishedDownloadNotifier extends DownloadGroupNotifier {
	public FinishedDownloadNotifier() {
		super(R.plurals.download_finished_notify_title,
				NotificationChannels.downloadsFinishedChannel, R.id.downloads_finished_notification_id,
				DownloadNotificationGroup.FINISHED);
	}
}
