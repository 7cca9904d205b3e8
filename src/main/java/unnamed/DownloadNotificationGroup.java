/*
 * Lists the four groups a download can be notified in and maps each group to its notifier class.
 */
package unnamed;

/**
 * All groups of downloads that we use in notifications.
 */
public enum DownloadNotificationGroup {
	FINISHED,
	FAILED,
	EXPIRED,
	UNSAFE;

	/**
	 * Returns a new notifier on each call; PendingUpdateQueue caches the result per group in the
	 * manager.
	 */
	static DownloadGroupNotifier createGroupNotifier(DownloadNotificationGroup group) {
		switch (group) {
			case FINISHED:
				return new FinishedDownloadNotifier();
			case FAILED:
				return new FailedDownloadNotifier();
			case EXPIRED:
				return new ExpiredDownloadNotifier();
			case UNSAFE:
				return new UnsafeDownloadNotifier();
		}
		return null;
	}
}
