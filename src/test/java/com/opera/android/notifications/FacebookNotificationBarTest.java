package com.opera.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppContext;
import unnamed.BrowserStart;
import unnamed.ClickableSwitchFragment;
import unnamed.FacebookUser;
import unnamed.PrefName;
import unnamed.PrivacyManager;
import unnamed.PushChannel;
import unnamed.R;
import unnamed.ShadowLoadingWebView;

/**
 * The Facebook notification bar: the user who signed in to Facebook in a web view tab (its
 * "c_user" cookie) is the app's Facebook user; with the bar switched on in its settings screen it
 * is shown on the next Facebook page, and a Facebook push for that user becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp", shadows = ShadowLoadingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookNotificationBarTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        CookieManager.getInstance().removeAllCookies(null);
        FacebookUser.setUserId(0);
        PrivacyManager.getPreferences().edit().clear().apply();
        AppContext.getPreferences(PrefName.FACEBOOK_NOTIFICATIONS).edit().clear().apply();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /** Opens the URL from the omnibar; the web view tells its client of the visit as a WebView does. */
    private void visit(String url) {
        BrowserStart.typeInOmnibar(activity, url);
        idle();
    }

    @Test
    public void theSignedInUsersBarIsShownAndTheirPushBecomesANotification() throws Exception {
        // The user signed in to Facebook in a tab, switched the bar on in Settings, notifications,
        // Facebook bar, then opened Facebook again.
        CookieManager.getInstance().setCookie("https://www.facebook.com/", "c_user=4242");
        visit("https://m.facebook.com/");
        assertEquals(4242L, FacebookUser.getUserId());
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        idle();
        int[] clicks = {R.id.menu_item_settings, R.id.notifications_button, R.id.settings_push_status_button};
        for (int id : clicks) {
            activity.findViewById(id).performClick();
            idle();
        }
        for (Fragment screen : activity.getSupportFragmentManager().getFragments()) {
            if (screen instanceof ClickableSwitchFragment) {
                screen.getView().findViewById(R.id.apply_button).performClick();
            }
        }
        assertTrue(PrivacyManager.isEnabled());
        // The page's address typed again reloads the tab.
        visit("https://m.facebook.com/");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FacebookNotificationBarForegroundService.class.getName(), started.getComponent().getClassName());
        ServiceController<FacebookNotificationBarForegroundService> bar =
                Robolectric.buildService(FacebookNotificationBarForegroundService.class, started).create().startCommand(0, 1);
        long deadline = System.currentTimeMillis() + 5000;
        while (shadowOf(bar.get()).getLastForegroundNotification() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            idle();
        }
        Notification shown = shadowOf(bar.get()).getLastForegroundNotification();
        assertNotNull(shown);
        assertEquals(1339, shadowOf(bar.get()).getLastForegroundNotificationId());

        // A push from Facebook's sender for this user.
        Bundle data = new Bundle();
        data.putString("from", AppContext.getPushManager().getSenderId(PushChannel.FACEBOOK));
        data.putString("notification", "{\"PushNotifID\":\"p1\",\"target_uid\":4242,\"type\":\"msg\",\"time\":1500,"
                + "\"href\":\"/messages\",\"atm\":\"\",\"message\":\"Anna wrote to you\"}");
        Robolectric.setupService(OperaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification("FacebookNotificationUpdateWorker_notif", 0);
        assertNotNull(notification);
        assertEquals("Anna wrote to you", shadowOf(notification).getContentText().toString());
        assertEquals(1500000L, notification.when);
        assertEquals(1, PrivacyManager.getPreferences().getInt("msg_count", 0));
        assertTrue(shadowOf(app).getNextStartedService() != null);
        bar.destroy();
    }

    @Test
    public void aPushWithAPictureIsShownWithItOnceTheDownloadWorkerHasIt() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        com.sun.net.httpserver.HttpServer pictures = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/anna.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        pictures.start();
        try {
            CookieManager.getInstance().setCookie("https://www.facebook.com/", "c_user=4242");
            visit("https://m.facebook.com/");
            String picture = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/anna.png";

            Bundle data = new Bundle();
            data.putString("from", AppContext.getPushManager().getSenderId(PushChannel.FACEBOOK));
            data.putString("notification", "{\"PushNotifID\":\"p2\",\"target_uid\":4242,\"type\":\"msg\",\"time\":1600,"
                    + "\"href\":\"/messages\",\"atm\":\"" + picture + "\",\"message\":\"Anna sent a photo\"}");
            Robolectric.setupService(OperaFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
            idle();

            // Shown once the thumbnail worker has the picture (it runs on the work manager's thread).
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            long deadline = System.currentTimeMillis() + 10000;
            while (shadowOf(manager).getNotification("FacebookNotificationUpdateWorker_notif", 0) == null
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            Notification notification = shadowOf(manager).getNotification("FacebookNotificationUpdateWorker_notif", 0);
            assertEquals("Anna sent a photo", shadowOf(notification).getContentText().toString());
            assertNotNull(notification.getLargeIcon());
            // The sender's picture is kept for the bar's messages badge.
            assertTrue(PrivacyManager.getPreferences().getString("msg_profile_icon_path", "").endsWith("thumb_" + picture.hashCode()));
        } finally {
            pictures.stop(0);
        }
    }
}
