/*
 * Holds what is needed to schedule one unique batching worker. The worker class, input data and
 * work name are fixed when it is built. Keep-alive, constraints and the replace flag stay mutable
 * so callers can set them afterwards.
 */
package unnamed;

import androidx.work.Constraints;
import androidx.work.Data;

import com.opera.android.notifications.UniqueBatchingWorker;

public final class BatchingNotificationJob {
	public final Class<? extends UniqueBatchingWorker> workerClass;
	public final Data data;
	public final String workName;

	/**
	 * Starts at the worker's default keep-alive, which is read when each instance is constructed.
	 */
	public long keepAlive = UniqueBatchingWorker.getDefaultKeepAlive();

	public Constraints constraints;

	public boolean replaceExisting;

	public BatchingNotificationJob(
			final Class<? extends UniqueBatchingWorker> workerClass,
			final String workName,
			final Data data) {
		this.workerClass = workerClass;
		this.workName = workName;
		this.data = data;
	}
}
