/*
 * Schedules a one-time WorkManager job thirty minutes ahead and, when it runs, hands a "process
 * pending" intent to PushNotificationService. The job is unique under a fixed name with the KEEP
 * policy, so scheduling again while one is queued keeps the existing job and its original delay
 * instead of restarting the countdown. cancelPendingNotification removes the job under that same
 * name.
 */
package com.opera.android.gcm;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.ContextHelper;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

public class PendingNotificationWorker extends Worker {
	private static final long PENDING_NOTIFICATION_INTERVAL = TimeUnit.MINUTES.toMillis(30);

	public PendingNotificationWorker(Context context, WorkerParameters params) {
		super(context, params);
	}

	static void schedulePendingNotification() {
		WorkRequest workerRequest = new OneTimeWorkRequest.Builder(PendingNotificationWorker.class)
				.setInitialDelay(PENDING_NOTIFICATION_INTERVAL, TimeUnit.MILLISECONDS)
				.build();
		// Runs before WorkManager.getInstance(), so the shared context setup is finished before
		// the manager is looked up.
		ContextHelper.ensureInitialized(AppContext.getContext());
		WorkManager.getInstance()
				.beginUniqueWork("PendingNotificationWorker", ExistingWorkPolicy.KEEP, workerRequest)
				.enqueue();
	}

	static void cancelPendingNotification() {
		WorkManager.getInstance().cancelUniqueWork("PendingNotificationWorker");
	}

	@Override
	public final Result doWork() {
		final Context context = getApplicationContext();
		final Intent intent = PushNotificationService.buildProcessPendingIntent(context);
		PushNotificationService.enqueue(context, intent);
		// Success is reported as soon as the intent is enqueued; the worker does not wait for the
		// service to finish processing.
		return Result.success();
	}
}
