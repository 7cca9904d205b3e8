/*
 * Uploads the unsent push-token and push events as background work. scheduleUpload queues a single
 * named job that needs a network connection and a battery that is not low. doWork reads both
 * batches, posts each non-empty one as a JSON POST through the HTTP queue on the UI thread, and
 * then waits up to 30 seconds for the replies. It reports success only when every posted batch
 * succeeded and asks for a retry otherwise. Each successful batch is passed back to
 * NewsPushTracker with the time this run started.
 */
package com.opera.android.news.newsfeed.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import unnamed.AppContext;
import unnamed.ValueConsumer;
import unnamed.ContextHelper;
import unnamed.JsonPostRequest;
import unnamed.NewsPushTracker;
import unnamed.PrefName;
import unnamed.UiThreads;

public class NewsPushUploadWorker extends Worker {
    public NewsPushUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void scheduleUpload() {
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiresBatteryNotLow = true;
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        Constraints constraints = constraintsBuilder.build();
        WorkRequest request = new OneTimeWorkRequest.Builder(NewsPushUploadWorker.class).setConstraints(constraints).build();
        // Called before WorkManager.getInstance() so the context setup is done first.
        ContextHelper.ensureInitialized(AppContext.getContext());
        // Unique name with REPLACE, so repeated scheduling goes through one queued work item.
        WorkManager.getInstance().beginUniqueWork("NewsPushUploadWorker", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

    /** The servers' addresses are settings, so a build or a test can point them elsewhere. */
    private static String uploadUrl(String key, String defaultUrl) {
        return AppContext.getPreferences(PrefName.NEWSFEED).getString(key, defaultUrl);
    }

    @Override
    public final Result doWork() {
        // Taken once at the start and passed with each batch recorded as sent.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final String unsentTokenEvents = NewsPushTracker.getUnsentTokenEvents();
        final String unsentPushEvents = NewsPushTracker.getUnsentPushEvents();
        boolean hasTokenEvents = !TextUtils.isEmpty(unsentTokenEvents);
        boolean hasPushEvents = !TextUtils.isEmpty(unsentPushEvents);
        // One count per non-empty batch, so 0, 1 or 2. With 0, await returns at once, both flags
        // start true and the result is success.
        final CountDownLatch countDownLatch = new CountDownLatch((hasPushEvents ? 1 : 0) + (hasTokenEvents ? 1 : 0));
        // Nothing to upload counts as uploaded
        final AtomicBoolean tokenEventsSent = new AtomicBoolean(!hasTokenEvents);
        final AtomicBoolean pushEventsSent = new AtomicBoolean(!hasPushEvents);
        if (hasTokenEvents) {
            final ValueConsumer<Boolean> tokenCallback = new ValueConsumer<Boolean>() {
                @Override
                public final void accept(Boolean bool) {
                    // A false reply leaves the flag false, which turns the result into retry;
                    // events are recorded only on true.
                    tokenEventsSent.set(bool.booleanValue());
                    countDownLatch.countDown();
                    if (bool.booleanValue()) {
                        NewsPushTracker.addTokenEvent(unsentTokenEvents, elapsedRealtime);
                    }
                }
            };
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    // The URL comes from the newsfeed preferences under this key, or the default
                    // if the key is unset.
                    AppContext.getHttpQueue().enqueue(new JsonPostRequest(uploadUrl("push_token_upload.url", "https://pps-token.example/token"), unsentTokenEvents, tokenCallback));
                }
            });
        }
        if (hasPushEvents) {
            final ValueConsumer<Boolean> pushCallback = new ValueConsumer<Boolean>() {
                @Override
                public final void accept(Boolean bool) {
                    pushEventsSent.set(bool.booleanValue());
                    countDownLatch.countDown();
                    if (bool.booleanValue()) {
                        NewsPushTracker.addPushEvent(unsentPushEvents, elapsedRealtime);
                    }
                }
            };
            UiThreads.post(new Runnable() {
                @Override
                public final void run() {
                    AppContext.getHttpQueue().enqueue(new JsonPostRequest(uploadUrl("push_log_upload.url", "https://pps-log.example/log"), unsentPushEvents, pushCallback));
                }
            });
        }
        try {
            // The return value of await is ignored. After a 30 s timeout, any batch still
            // unanswered keeps its flag false, so the result is retry; callbacks that arrive later
            // still run but no longer change the result.
            countDownLatch.await(30, TimeUnit.SECONDS);
            return pushEventsSent.get() && tokenEventsSent.get() ? Result.success() : Result.retry();
        } catch (InterruptedException e) {
            // An interrupted wait is reported as retry.
            return Result.retry();
        }
    }
}
