/*
 * Fetches news notifications from the push provider as repeating background work. requestIfNeeded
 * queues a single named job when notifications are allowed, and each run reschedules itself. Each
 * run does nothing if notifications are already pending, or schedules showing when local push has
 * cached items. Otherwise it blocks on a latch while the provider loads, using loadPersonality
 * during active hours or loadNotifications when local push is on. The delay is one day, or with
 * native push four hours ahead, moved to 06:00 when that lands before 6 a.m.
 */
package com.opera.android.news.newsfeed.internal;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.ContextHelper;
import unnamed.LatchCallback;
import unnamed.NotificationsScheduleCallback;
import unnamed.PushRegisterCallback;
import unnamed.NewsFeedCache;
import unnamed.NewsFeedPrefs;
import unnamed.NewsSource2;
import unnamed.NewsSourceManager;
import unnamed.PushServiceLocator;
import unnamed.NewsPushProvider2;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationsRequestWorker extends Worker {
    /**
     * The default delay between requests when native push is off.
     */
    private static final long dailyIntervalMillis = TimeUnit.DAYS.toMillis(1);
    /**
     * 4 h is 14,400,000 ms, which fits in the int cast below.
     */
    private static final long pollIntervalMillis = TimeUnit.HOURS.toMillis(4);
    private final NewsFeedCache notificationStore;
    private NewsPushProvider2 requestor;

    public NotificationsRequestWorker(Context context, WorkerParameters params) {
        super(context, params);
        PushServiceLocator providerStorage = AppContext.getNotificationComponents();
        this.notificationStore = providerStorage.getCache();
        this.requestor = providerStorage.getProvider();
    }

    /**
     * Exposes the store to code that holds the worker, such as the callback built in
     * performRequest, which receives this worker.
     */
    public static NewsFeedCache getNotificationStore(NotificationsRequestWorker worker) {
        return worker.notificationStore;
    }

    public static void requestIfNeeded() {
        if (canRequest()) {
            // KEEP leaves an already queued request and its delay in place.
            scheduleRequest(ExistingWorkPolicy.KEEP);
        }
    }

    private static void scheduleRequest(ExistingWorkPolicy policy) {
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        constraintsBuilder.requiresBatteryNotLow = true;
        Constraints constraints = constraintsBuilder.build();
        long delayMillis = dailyIntervalMillis;
        if (NewsFeedPrefs.isNativePushEnabled()) {
            int interval = (int) pollIntervalMillis;
            Calendar startTime = Calendar.getInstance();
            startTime.add(Calendar.MILLISECOND, interval);
            // This is the hour of day, so for example hour 5 is 5. Hours before 6 pass the first
            // test, and the second branch never runs.
            long hours = startTime.get(Calendar.HOUR_OF_DAY);
            if (hours < 6) {
                startTime.set(Calendar.HOUR_OF_DAY, 6);
            } else if (hours > 24) {
                startTime.add(Calendar.DAY_OF_YEAR, 1);
                startTime.set(Calendar.HOUR_OF_DAY, 6);
            }
            // Example: at 23:00, four hours ahead is 03:00, which moves to 06:00 the next day,
            // giving a 7 h delay. At 10:00 the start is 14:00 and the delay is 4 h.
            delayMillis = startTime.getTimeInMillis() - System.currentTimeMillis();
        }
        WorkRequest request = new OneTimeWorkRequest.Builder(NotificationsRequestWorker.class).setConstraints(constraints).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build();
        ContextHelper.ensureInitialized(AppContext.getContext());
        WorkManager.getInstance().beginUniqueWork("NotificationsRequestWorker", policy, request).enqueue();
    }

    private Result performRequest() {
        if (this.requestor == null) {
            return Result.retry();
        }
        if (!canRequest()) {
            return Result.success();
        }
        // Goes on only when the pending list is empty; otherwise returns success without loading
        // anything.
        if (!(!this.notificationStore.getPending().isEmpty())) {
            // When local push is on and the cache already holds items, loading is skipped and
            // showing is scheduled at the scheduleNext call below.
            if (!NewsFeedPrefs.isLocalPushEnabled() || notificationStore.getItems().isEmpty()) {
                try {
                    if (isWithinActiveHours()) {
                        CountDownLatch latch = new CountDownLatch(1);
                        this.requestor.loadPersonality(new LatchCallback<>(latch, new PushRegisterCallback((byte) 0)));
                        // Blocks this worker thread with no timeout until the latch is counted
                        // down.
                        latch.await();
                    } else if (NewsFeedPrefs.isLocalPushEnabled()) {
                        CountDownLatch localLatch = new CountDownLatch(1);
                        this.requestor.loadNotifications(new LatchCallback<>(localLatch, new NotificationsScheduleCallback(this, (byte) 0)));
                        localLatch.await();
                    }
                    return Result.success();
                } catch (InterruptedException e) {
                    // An interrupted wait still returns success, so doWork goes on to reschedule.
                    return Result.success();
                }
            }
            NotificationScheduleWorker.scheduleNext();
        }
        return Result.success();
    }

    private static boolean canRequest() {
        // All four must hold: system notifications enabled, news notifications enabled in
        // settings, either active hours or local push, and the news feed as the last active
        // source.
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled()
                && AppInitializer.getSettingsManager().isNewsNotificationsEnabled()
                && (isWithinActiveHours()
                || NewsFeedPrefs.isLocalPushEnabled())
                && NewsSourceManager.getLastActiveSource() == NewsSource2.NewsFeed;
    }

    private static boolean isWithinActiveHours() {
        boolean within = false;
        if (!NewsFeedPrefs.isNativePushEnabled()) {
            return false;
        }
        // Hour of day, as in scheduleRequest, so hours 6 to 23 fall within the range.
        long hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hours >= 6 && hours < 24) {
            within = true;
        }
        return within;
    }

    @Override
    public final Result doWork() {
        Result result = performRequest();
        // Reschedules after success or failure, but not after a retry, which is returned only when no
        // requester exists. This run is still the unique work, so it is replaced rather than kept.
        if (!(result instanceof Result.Retry) && canRequest()) {
            // canRequest is checked again, so turning notifications off stops the chain after this
            // run.
            scheduleRequest(ExistingWorkPolicy.REPLACE);
        }
        return result;
    }
}
