/*
 * Uploads analytics through WorkManager with exponential backoff, cancelling the pending ping when
 * the work is enqueued and scheduling it again when the work runs.
 */
package com.opera.android.analytics;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.ContextHelper;
import unnamed.PingScheduler;
import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

public class OSPUploaderWorker extends Worker {

    private static final long backoffMillis = TimeUnit.SECONDS.toMillis(5L);

    public static void enqueue() {
        final OneTimeWorkRequest.Builder builder =
                new OneTimeWorkRequest.Builder(OSPUploaderWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS);
        final WorkRequest request = builder.build();
        PingScheduler.cancelPing();
        ContextHelper.initialize(AppContext.getContext());
        // REPLACE cancels any pending work with the same name, so only the latest request runs;
        // the pending ping is cancelled beforehand.
        WorkManager.getInstance().beginUniqueWork("OSPUploaderWorker", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

    public OSPUploaderWorker(final Context context, final WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final Result doWork() {
        PingScheduler.schedulePing();
        // The ping is scheduled before the upload whatever the outcome. A retry waits by the
        // exponential backoff from 5 s, for example 5, 10 and then 20 s.
        return PingScheduler.runUpload() ? Result.success() : Result.retry();
    }

}
