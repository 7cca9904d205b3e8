package com.opera.android.prompt;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.SuccessResult;
import unnamed.UpdateJobScheduler;
import unnamed.WorkResult;

/**
 * periodic worker that enqueues an update check through {@link UpdateJobScheduler}
 */
public class UpdateCheckPeriodicSpawner extends Worker {

    public UpdateCheckPeriodicSpawner(Context c, WorkerParameters params) {
        super(c, params);
    }

    @Override
    public final WorkResult doWork() {
        UpdateJobScheduler.enqueueUpdateCheck(false);
        return new SuccessResult();
    }
}
