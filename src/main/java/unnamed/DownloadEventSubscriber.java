/*
 * Bridges event-bus download events to the notification manager. Each download handler passes its
 * download to the manager's update queue, which batches downloads into grouped notifications. The
 * completion handler first gives completed downloads to the download manager. The preference
 * handler re-shows or cancels the paused notification when its setting changes.
 */
package unnamed;

/**
 * Listens to various download events.
 */
final class DownloadEventSubscriber {
	final DownloadNotificationManager notifier;

	DownloadEventSubscriber(DownloadNotificationManager notifier) {
		this.notifier = notifier;
	}

	@Subscribe
	public final void onDownloadCompleted(BasicDownloadTask e) {
		// Only a COMPLETED download goes to the download manager, but every download still reaches
		// the queue below.
		if (e.download.getState() == TaskState.COMPLETED) {
			AppContext.getDownloadManager().handleCompleted(e.download);
		}
		notifier.updateQueue.enqueue(e.download);
	}

	@Subscribe
	public final void onDownloadRemoved(DownloadRemovedEvent e) {
		notifier.updateQueue.enqueue(e.download);
	}

	@Subscribe
	public final void onDownloadStarted(TaskStartedEvent e) {
		notifier.updateQueue.enqueue(e.download);
	}

	@Subscribe
	public final void onDownloadFailed(DownloadFinishedEvent e) {
		// Removed downloads are skipped here; in the queue they would leave their group anyway.
		if (!e.download.removed) {
			notifier.updateQueue.enqueue(e.download);
		}
	}

	@Subscribe
	public final void onDownloadExpired(DownloadChangedEvent e) {
		notifier.updateQueue.enqueue(e.download);
	}

	@Subscribe
	public final void onPreferenceChanged(StringPair2 e) {
		if (e.key.equals("downloads_notify_paused")) {
			// The notification is re-shown with the last recorded paused state only when the
			// setting is on and a state exists; otherwise it is cancelled.
			if (AppInitializer.getSettingsManager().getBoolean("downloads_notify_paused")
					&& notifier.pausedNotificationShown != null) {
				DownloadNotificationManager.showPausedNotifications(notifier.context, notifier.notificationManager,
						notifier.pausedNotificationShown);
			} else {
				DownloadNotificationManager.showPausedNotifications(notifier.context, notifier.notificationManager,
						false);
			}
		}
	}
}
