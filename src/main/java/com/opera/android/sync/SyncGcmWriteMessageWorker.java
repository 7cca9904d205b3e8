package com.opera.android.sync;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.AppContext;
import unnamed.Constraints;
import unnamed.ConstraintsBuilder;
import unnamed.ContextHelper;
import unnamed.NetworkRequirement;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.UiThreads;
import unnamed.WorkManager;
import unnamed.WorkPolicy;
import unnamed.WorkRequest;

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
        final ConstraintsBuilder constraintsBuilder = new ConstraintsBuilder();
        constraintsBuilder.requiredNetworkType = NetworkRequirement.CONNECTED;
        final Constraints constraints = constraintsBuilder.build();
        final WorkRequest request = new OneTimeWorkRequestBuilder(SyncGcmWriteMessageWorker.class)
                .setConstraints(constraints)
                .build();
        ContextHelper.ensureInitialized(AppContext.get());
        WorkManager.getInstance().enqueueUniqueWork(WORK_NAME, WorkPolicy.REPLACE, request);
    }

    @Override
    public final Result doWork() {
        // The invalidation names no single item the engine could fetch on its own, so everything
        // is marked stale; the engine runs on the main thread.
        UiThreads.runOnMainSync(NativeSyncManager::invalidateAll);
        return Result.success();
    }
}
