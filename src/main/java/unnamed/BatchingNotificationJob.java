package unnamed;

import com.opera.android.notifications.UniqueBatchingWorker;

/**
 * Describes unique batched work for the named worker; the batch window starts at the worker's
 * default keep-alive.
 */
public final class BatchingNotificationJob {
	public final Class<? extends UniqueBatchingWorker> workerClass;
	public final WorkData data;
	public final String workName;

	public long keepAlive = UniqueBatchingWorker.getDefaultKeepAlive();

	public Constraints constraints;

	public boolean replaceExisting;

	public BatchingNotificationJob(
			final Class<? extends UniqueBatchingWorker> workerClass,
			final String workName,
			final WorkData data) {
		this.workerClass = workerClass;
		this.workName = workName;
		this.data = data;
	}
}
