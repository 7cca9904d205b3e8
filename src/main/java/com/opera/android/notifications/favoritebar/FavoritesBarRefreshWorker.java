/*
 * Periodically refreshes a notification through WorkManager. schedule() enqueues one unique
 * periodic request under a fixed name, and cancel() removes it by that same name. Each run of
 * doWork() hands a notification update to NotificationBarController on the main thread.
 */
package com.opera.android.notifications.favoritebar;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import androidx.work.Constraints;
import unnamed.ContextHelper;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import unnamed.NotificationBarController;
import androidx.work.PeriodicWorkRequest;
import unnamed.UiThreads;
import androidx.work.WorkManager;

public class FavoritesBarRefreshWorker extends Worker {

    public FavoritesBarRefreshWorker(Context context,
                                     WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * schedule this worker - requires an unmetered network connection and runs every 30 minutes
     */
    public static void schedule() {
        Constraints.Builder builder = new Constraints.Builder();
        // Only unmetered networks qualify, so a device with mobile data alone does not run the
        // refresh until such a connection appears.
        builder.requiredNetworkType = NetworkType.UNMETERED;
        Constraints constraints = builder.build();

        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(FavoritesBarRefreshWorker.class, 30, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();

        // Runs before the no-argument WorkManager.getInstance() below, which takes no context of
        // its own.
        ContextHelper.ensureInitialized(AppContext.getContext());
        // KEEP leaves an already enqueued periodic request with this name in place, so repeated
        // calls do not restart its 30-minute cycle; the name must match the one cancel() uses.
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork("FavoriteBarRefreshWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void cancel() {
        WorkManager.getInstance().cancelUniqueWork("FavoriteBarRefreshWorker");
    }

    @Override
    public final Result doWork() {
        // No outcome of the update is checked; doWork reports success whatever the update does.
        UiThreads.runOnMainSync(
                () -> NotificationBarController.getInstance().updateNotification(AppContext.getContext(), true, false));

        return Result.success();
    }
}
