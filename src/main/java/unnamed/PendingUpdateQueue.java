package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A queue that runs all pending notification updates at most once in
 * {@link DownloadNotificationManager#UPDATE_DELAY} ms.
 */
final class PendingUpdateQueue implements Runnable {
	final DownloadNotificationManager owner;
	final List<Download> pending;
	boolean scheduled;
	private long lastRun;

	PendingUpdateQueue(DownloadNotificationManager owner) {
		this.owner = owner;
		pending = new ArrayList<>();
	}

	/**
	 * Downloads without needsNotification are ignored. Runs are delayed so they occur at most once
	 * per UPDATE_DELAY.
	 */
	public final void enqueue(Download download) {
		if (download.needsNotification) {
			pending.add(download);
			if (!scheduled) {
				scheduled = true;
				long now = System.currentTimeMillis();
				// Example: if the last run was 300 ms ago, the delay is 700 ms; after a second or
				// more it is 0.
				UiThreads.postDelayed(this,
						(int) Math.max(0, DownloadNotificationManager.UPDATE_DELAY - (now - lastRun)));
			}
		}
	}

	@Override
	public final void run() {
		lastRun = System.currentTimeMillis();

		Set<DownloadNotificationGroup> updated = new HashSet<>();
		for (Download d : pending) {
			// Check if it was in a group.
			DownloadNotificationGroup oldGroup = null;
			// Looks for the group the download is in now; a download is kept in at most one group.
			for (DownloadNotificationGroup group : DownloadNotificationGroup.values()) {
				if (owner.groupedDownloads.get(group).contains(d)) {
					oldGroup = group;
					break;
				}
			}

			DownloadNotificationGroup updatedGroup;
			// Removed downloads leave every group.
			if (d.removed) {
				updatedGroup = null;
			} else {
				switch (d.getState()) {
					case FAILED:
						DownloadError error = d.getError();
						boolean isUnsafe = error != null && error.securityRelated;
						if (isUnsafe) {
							updatedGroup = DownloadNotificationGroup.UNSAFE;
						} else if (DownloadFileUtils.shouldRedownload(d)) {
							updatedGroup = DownloadNotificationGroup.EXPIRED;
						} else {
							updatedGroup = DownloadNotificationGroup.FAILED;
						}
						break;
					case COMPLETED:
						updatedGroup = DownloadNotificationGroup.FINISHED;
						break;
					default:
						updatedGroup = null;
				}
			}

			// The download should or should not be in a group.
			// Update the relevant ones.
			if (oldGroup != updatedGroup) {
				if (oldGroup != null) {
					updated.add(oldGroup);
					owner.groupedDownloads.get(oldGroup).remove(d);
				}
				if (updatedGroup != null) {
					updated.add(updatedGroup);
					owner.groupedDownloads.get(updatedGroup).add(d);
				}
			}
		}

		for (DownloadNotificationGroup group : updated) {
			List<Download> groupList = owner.groupedDownloads.get(group);
			// An emptied group has its notification cancelled instead of showing a count of zero.
			if (groupList.isEmpty()) {
				// Empty group, no need to show a notification.
				owner.clearGroup(group);
				continue;
			}
			// Create the group notifier if needed.
			DownloadNotificationBase notifier = owner.notifications.get(group);
			if (notifier == null) {
				notifier = DownloadNotificationGroup.createGroupNotifier(group);
				owner.notifications.put(group, notifier);
			}
			notifier.showNotification(groupList);
		}
		// Cleared at the end so downloads queued during the run are not lost, since run and
		// enqueue both use the UI thread.
		scheduled = false;
		pending.clear();
	}
}
