package com.opera.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.messaging.RemoteMessage;
import com.opera.android.MiniActivity;
import com.opera.android.firebase.OperaFirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;


import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.BrowserStart;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import unnamed.NewsSource2;
import androidx.work.WorkManager;
import unnamed.PrefName;
import unnamed.SystemJobScheduler;

/**
 * News push: a message from the news server's sender becomes a news notification, through the
 * Firebase messaging service, the push dispatcher and the push notification job.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsPushTest {
    private Application app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SystemJobScheduler.clear();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // The system keeps the channels that the app made at its first start (the app makes them
        // once a process; the system of each test starts empty).
        manager.createNotificationChannel(new NotificationChannel("news", "News", NotificationManager.IMPORTANCE_HIGH));
        // As once the news feed has loaded: it is the active news source.
        AppContext.getPreferences(PrefName.GENERAL).edit()
                .putInt("last_active_news_source", NewsSource2.NewsFeed.ordinal()).apply();
    }

    @After
    public void tearDown() {
        WorkManager.getInstance().cancelUniqueWork("PendingNotificationWorker");
    }

    /** A message as Firebase delivers it; flags 16: show on the lock screen too. */
    private Bundle message(String sender, String id, String title, int flags) {
        Bundle data = new Bundle();
        data.putString("from", sender);
        data.putString("extra", "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"text\":\"Read it\",\"flags\":\"" + flags + "\"}");
        data.putString("uri", "http://news.example/" + id);
        return data;
    }

    private String newsSender() {
        return app.getString(unnamed.R.string.gcm_key);
    }

    /** Hands the message to the messaging service, then runs the jobs that it queued. */
    private void receive(Bundle data) {
        Robolectric.setupService(OperaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        runJobs();
    }

    private static void runJobs() {
        SystemJobScheduler.runJobs();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsPushBecomesANotification() throws Exception {
        receive(message(newsSender(), "n1", "Big news", 16));

        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification("news", "n1".hashCode());
        assertEquals("Big news", shadowOf(notification).getContentTitle().toString());
        assertEquals("Read it", shadowOf(notification).getContentText().toString());
        assertEquals("news", notification.getChannelId());

        // Tapped, it hands the browser the push's link, which opens in a tab.
        ActivityController<MiniActivity> browser = BrowserStart.start();
        browser.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        BrowserStart.idle();
        assertEquals("http://news.example/n1", browser.get().tabManager.getActiveTab().getUrl());
        browser.pause().stop().destroy();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsPushWithAPictureShowsThePicture() throws Exception {
        // The push names the article's picture (here a small red PNG the app can open).
        File file = new File(app.getFilesDir(), "picture.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle data = message(newsSender(), "n8", "Picture news", 16);
        data.putString("ab_li", Uri.fromFile(file).toString());
        receive(data);

        Notification notification = notifications.getNotification("news", "n8".hashCode());
        View views = notification.contentView.apply(app, null);
        ImageView picture = views.findViewById(unnamed.R.id.download_sheet_row_icon);
        assertEquals(Color.RED, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));
        assertEquals(View.GONE, views.findViewById(unnamed.R.id.news_push_fallback_image).getVisibility());
    }

    @Test
    public void aLockedDeviceShowsTheNotificationOnceUnlocked() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        receive(message(newsSender(), "n2", "Private news", 0));
        assertEquals(0, notifications.size());

        shadowOf(keyguard).setKeyguardLocked(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        runJobs();
        assertEquals(1, notifications.size());
        assertTrue(notifications.getNotification("news", "n2".hashCode()) != null);
    }

    @Test
    public void pushesThatAreNotShown() {
        // Another sender, a topic message, and news without a title.
        receive(message("12345", "n3", "Other sender", 16));
        Bundle topic = message(newsSender(), "n4", "Topic", 16);
        topic.putString("from", "/topics/news");
        receive(topic);
        receive(message(newsSender(), "n5", "", 16));
        assertEquals(0, notifications.size());

        // With news notifications turned off in the settings the push is dropped.
        AppInitializer.getSettingsManager().setBooleanSetting("news_notifications", "default_news_notifications", false);
        receive(message(newsSender(), "n6", "Muted", 16));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aNotificationThatCouldNotShowIsShownByThePendingNotificationWorker() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setKeyguardLocked(true);
        receive(message(newsSender(), "n7", "Later news", 0));
        assertEquals(0, notifications.size());

        // Unlocked without the unlock broadcast. The retry worker that the push service queued
        // runs 30 minutes later; here it runs at once (made as the work manager makes it) and
        // hands the pending notification to the push service.
        shadowOf(keyguard).setKeyguardLocked(false);
        new PendingNotificationWorker(app, new WorkerParameters(UUID.randomUUID(), null, 0)).doWork();
        runJobs();
        assertTrue(notifications.getNotification("news", "n7".hashCode()) != null);
    }
}
