package com.opera.android.analytics;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.ContextHelper;
import unnamed.PingScheduler;
import unnamed.akb;
import unnamed.akl;
import unnamed.akn;
import unnamed.akp;
import unnamed.akq;
import unnamed.aku;
import unnamed.akv;
import unnamed.alg;

/**
 * Background job that uploads the analytics ping, retrying with exponential backoff.
 */
public class OSPUploaderWorker extends Worker {

    /**
     * First retry waits 5 s, then 10 s, 20 s and so on.
     */
    private static final long backoffMillis = TimeUnit.SECONDS.toMillis(5L);

    public static void enqueue() {
        final akv builder =
                (akv) new akv(OSPUploaderWorker.class)
                .a(akb.EXPONENTIAL, backoffMillis, TimeUnit.MILLISECONDS);
        final aku request = (aku) builder.c();
        // A pending scheduled ping is cancelled because this job uploads now.
        PingScheduler.cancelPing();
        ContextHelper.initialize(AppContext.get());
        alg.a().a("OSPUploaderWorker", akl.a, request).a();
    }

    public OSPUploaderWorker(final Context context, final WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override
    public final akn d() {
        // Schedules the next ping before uploading, so one is queued whether or not this upload
        // succeeds.
        PingScheduler.schedulePing();
        return PingScheduler.runUpload() ? new akq() : new akp();
    }

}
