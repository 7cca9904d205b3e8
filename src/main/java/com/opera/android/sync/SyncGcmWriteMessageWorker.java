package com.opera.android.sync;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppContext;
import androidx.work.Constraints;
import unnamed.ContextHelper;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import unnamed.UiThreads;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;

/**
 * Hands a sync invalidation that arrived by push to the sync engine once a network is there, so
 * that the changed data is fetched again. Pushes that arrive before the work ran are folded into
 * one run.
 */
public class SyncGcmWriteMessageWorker extends Worker {
    private static final String WORK_NAME = "SyncGcmWriteMessageWorker";

    public SyncGcmWriteMessageWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Queues a run for the invalidation (the push's "invalidation" value, possibly null); the
     * engine marks all its data stale, whatever the value names.
     */
    public static void enqueueInvalidation(String invalidation) {
        final Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        final Constraints constraints = constraintsBuilder.build();
        final WorkRequest request = new OneTimeWorkRequest.Builder(SyncGcmWriteMessageWorker.class)
                .setConstraints(constraints)
                .build();
        ContextHelper.ensureInitialized(AppContext.get());
        WorkManager.getInstance().enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
    }

    @Override
    public final Result doWork() {
        // The invalidation names no single item the engine could fetch on its own, so everything
        // is marked stale; the engine runs on the main thread.
        UiThreads.runOnMainSync(NativeSyncManager::invalidateAll);
        return Result.success();
    }
}
