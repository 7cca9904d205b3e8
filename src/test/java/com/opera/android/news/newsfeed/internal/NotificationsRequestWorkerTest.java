package com.opera.android.news.newsfeed.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.NewsFeedCache;
import unnamed.NewsSource2;
import unnamed.PrefName;
import unnamed.PushNotification;
import unnamed.PushNotificationFactory;

/** The worker that polls the news server for notifications, run by the work manager. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsRequestWorkerTest {
    private static final String NAME = "NotificationsRequestWorker";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManager.initialize(app);
        WorkManager.getInstance().cancelUniqueWork(NAME);
        // News notifications are on, the news feed is the active source, with its hosts and user,
        // and local push is on.
        AppInitializer.getSettingsManager().setBooleanSetting("news_notifications", "default_news_notifications", true);
        AppContext.getPreferences(PrefName.GENERAL).edit()
                .putInt("last_active_news_source", NewsSource2.NewsFeed.ordinal()).apply();
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putBoolean("enable_local_push", true)
                .putInt("hosts_origin", 1).putString("hosts_news_feed", "http://127.0.0.1:9/")
                .putString("hosts_article_detail", "http://127.0.0.1:9/").putString("hosts_account", "http://127.0.0.1:9/")
                .putString("user_id", "user-1").putLong("last_show_time", System.currentTimeMillis()).apply();
        // A polled notification is stored, so a run fetches nothing and only queues its showing.
        Bundle data = new Bundle();
        data.putInt("notification_type", 0);
        data.putInt("origin", 2);
        data.putString("title", "Waiting");
        List<PushNotification> items = new ArrayList<>();
        items.add(new PushNotificationFactory(app).create(app, data, false));
        NewsFeedCache cache = AppContext.getNotificationComponents().getCache();
        cache.setPending(new ArrayList<PushNotification>());
        cache.setItems(items);
        assertEquals(1, cache.getItems().size());
    }

    @After
    public void tearDown() {
        AppContext.getNotificationComponents().getCache().setItems(new ArrayList<PushNotification>());
        WorkManager.getInstance().cancelUniqueWork(NAME);
        WorkManager.getInstance().cancelUniqueWork("NotificationScheduleWorker");
    }

    /** Whether work of the name is queued or running (KEEP then takes no other). */
    private static boolean queued(String name, Class<? extends androidx.work.Worker> worker) {
        boolean taken = WorkManager.getInstance().beginUniqueWork(name, ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(worker).setInitialDelay(1, TimeUnit.DAYS).build()).getResult();
        if (taken) {
            WorkManager.getInstance().cancelUniqueWork(name);
        }
        return !taken;
    }

    @Test
    public void aRunQueuesTheNextRequest() throws Exception {
        // The request that an earlier run queued is due.
        WorkManager.getInstance().beginUniqueWork(NAME, ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(NotificationsRequestWorker.class).build()).enqueue();
        long deadline = System.currentTimeMillis() + 5000;
        while (!queued("NotificationScheduleWorker", NotificationScheduleWorker.class) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(queued("NotificationScheduleWorker", NotificationScheduleWorker.class));
        // The run ends right after queuing the showing; the next request must stay queued after it.
        deadline = System.currentTimeMillis() + 500;
        while (queued(NAME, NotificationsRequestWorker.class) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(queued(NAME, NotificationsRequestWorker.class));
    }
}
