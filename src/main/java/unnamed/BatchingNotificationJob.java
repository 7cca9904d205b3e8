package unnamed;

import com.opera.android.notifications.UniqueBatchingWorker;

/**
 * Describes unique batched work for the named worker; the batch window starts at the worker's
 * default keep-alive.
 */
public final class BatchingNotificationJob {
	public final Class<? extends UniqueBatchingWorker> workerClass;
	public final WorkData inputData;
	public final String uniqueName;

	public long batchWindow = UniqueBatchingWorker.getDefaultKeepAlive();

	public JobConstraints constraints;

	public boolean requeue;

	public BatchingNotificationJob(
			final Class<? extends UniqueBatchingWorker> workerClass,
			final String uniqueName,
			final WorkData inputData) {
		this.workerClass = workerClass;
		this.uniqueName = uniqueName;
		this.inputData = inputData;
	}
}
