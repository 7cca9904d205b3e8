/*
 * Shows locally stored news push notifications one at a time, at least four hours apart.
 * scheduleNext works out the delay from the last show time kept in the newsfeed preferences and
 * queues a single named job that needs a network connection. doWork checks the notification
 * settings and the active news source, then shows the first cached item through
 * PushNotificationService. It then records the show time, saves the remaining items and schedules
 * the next run if any are left.
 */
package com.opera.android.news.newsfeed.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.opera.android.gcm.PushNotificationService;

import java.util.List;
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
import unnamed.NewsFeedCache;
import unnamed.NewsFeedPrefs;
import unnamed.NewsSource2;
import unnamed.NewsSourceManager;
import unnamed.PrefName;
import unnamed.PushNotification;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationScheduleWorker extends Worker {
    /**
     * Static so scheduleNext can use it without a worker instance; doWork writes last_show_time to
     * the same preferences.
     */
    private static final SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
    private static final long showIntervalMillis = TimeUnit.HOURS.toMillis(4);
    private final NewsFeedCache notificationStore = AppContext.getNotificationComponents().getCache();

    public NotificationScheduleWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public static void scheduleNext() {
        long nowMillis = System.currentTimeMillis();
        // -1 means no show has been recorded. The fallback is the settings value
        // last_mini_upgrade_time; if that is below 1, the current time is used and not saved, so
        // the next call repeats this fallback.
        long lastShowMillis = prefs.getLong("last_show_time", -1);
        if (lastShowMillis < 0) {
            lastShowMillis = AppInitializer.getSettingsManager().getLong("last_mini_upgrade_time");
            if (lastShowMillis < 1) {
                lastShowMillis = System.currentTimeMillis();
            } else {
                prefs.edit().putLong("last_show_time", lastShowMillis).apply();
            }
        }
        // Example: a last show 1 h ago gives a delay of 4 h - 1 h = 3 h. A last show 5 h ago gives
        // -1 h, which is clamped to 1 ms so the job runs as soon as its constraints allow.
        long delay = Math.max(showIntervalMillis - (nowMillis - lastShowMillis), 1);
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.requiredNetworkType = NetworkType.CONNECTED;
        Constraints constraints = constraintsBuilder.build();
        WorkRequest request = new OneTimeWorkRequest.Builder(NotificationScheduleWorker.class).setInitialDelay(delay, TimeUnit.MILLISECONDS).setConstraints(constraints).build();
        ContextHelper.ensureInitialized(AppContext.getContext());
        // REPLACE drops any queued run, so the newly computed delay always wins.
        WorkManager.getInstance().beginUniqueWork("NotificationScheduleWorker", ExistingWorkPolicy.REPLACE, request).enqueue();
    }

    @Override
    public final Result doWork() {
        // If any condition fails, no notification is shown and the failure result is returned.
        if (NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled() && AppInitializer.getSettingsManager().isNewsNotificationsEnabled() && NewsFeedPrefs.isLocalPushEnabled() && NewsSourceManager.getLastActiveSource() == NewsSource2.NewsFeed) {
            List<PushNotification> notifications = this.notificationStore.getItems();
            if (!notifications.isEmpty()) {
                // The first item is taken off the list returned by getItems, and setItems below
                // writes the shortened list back, so an item is shown only once.
                PushNotification pushNotification = notifications.remove(0);
                new PushNotificationService(AppContext.getContext()).processNotification(AppContext.getContext(), pushNotification);
                long nowMillis = System.currentTimeMillis();
                prefs.edit().putLong("last_show_time", nowMillis).apply();
                this.notificationStore.setItems(notifications);
                if (!notifications.isEmpty()) {
                    scheduleNext();
                }
                return Result.success();
            }
            // An empty store still counts as success and schedules nothing further.
            return Result.success();
        }
        return Result.failure();
    }
}
