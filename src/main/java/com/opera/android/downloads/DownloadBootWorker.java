package com.opera.android.downloads;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppContext;
import androidx.work.Constraints;
import unnamed.ContextHelper;
import unnamed.DownloadManager;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.UiThreads;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

public class DownloadBootWorker extends Worker
{
	private static final String DOWNLOAD_BOOT_WORK_TAG = "DownloadBootWorker";

	public DownloadBootWorker(Context context, WorkerParameters params)
	{
		super(context, params);
	}

	/**
	 * Schedules this {@link Worker} as unique work, in order to let all queued downloads be resumed.
	 * @param shouldUseCellularNetwork Indicate whether downloads are allowed to be resumed over
	 *                                 a cellular network or only over an unmetered network.
	 */
	public static void scheduleBootWork(final boolean shouldUseCellularNetwork)
	{
		final Constraints.Builder constraintsBuilder = new Constraints.Builder();
		// CONNECTED allows any network, including cellular; UNMETERED holds the work until such a
		// network exists.
		constraintsBuilder.requiredNetworkType = shouldUseCellularNetwork ? NetworkType.CONNECTED
																												 : NetworkType.UNMETERED;
		final Constraints constraints = constraintsBuilder.build();
		final WorkRequest request = new OneTimeWorkRequest.Builder(DownloadBootWorker.class)
																							 .setConstraints(constraints)
																							 .build();
		// WorkManager.getInstance() is called with no context, so the helper must be initialized
		// with the app context first.
		ContextHelper.ensureInitialized(AppContext.get());
		// REPLACE means repeated scheduling leaves only the newest request, with the latest
		// network constraint.
		WorkManager.getInstance().enqueueUniqueWork(DOWNLOAD_BOOT_WORK_TAG, ExistingWorkPolicy.REPLACE, request)
							.enqueue();
	}

	/**
	 * Cancels the {@link Worker} previously scheduled for resuming downloads.
	 */
	public static void cancelBootWork()
	{
		// Cancels by the same unique name used when scheduling; does nothing if no such work is
		// queued.
		WorkManager.getInstance().cancelUniqueWork(DOWNLOAD_BOOT_WORK_TAG);
	}

	@Override
	public final Result doWork()
	{
		// Resuming runs on the main thread and this worker thread blocks until it finishes before
		// reporting success.
		UiThreads.runOnMainSync(DownloadManager::resumeDownloads);
		// Always reports success, so the work is not retried even if no download resumed.
		return Result.success();
	}
}
