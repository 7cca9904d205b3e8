/*
 * Each run only asks UpdateJobScheduler to enqueue an update check, passing false, and reports
 * success; the check itself runs elsewhere.
 */
package com.opera.android.prompt;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.UpdateJobScheduler;

/**
 * periodic worker that enqueues an update check through {@link UpdateJobScheduler}
 */
public class UpdateCheckPeriodicSpawner extends Worker {

    public UpdateCheckPeriodicSpawner(Context c, WorkerParameters params) {
        super(c, params);
    }

    @Override
    public final Result doWork() {
        UpdateJobScheduler.enqueueUpdateCheck(false);
        return Result.success();
    }
}
