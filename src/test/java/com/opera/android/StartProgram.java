package com.opera.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppContext;
import unnamed.BrowserActivity;
import unnamed.BrowserStart;
import unnamed.LocalServers;
import unnamed.NewsServer;
import unnamed.PrefName;
import unnamed.Tab;
import unnamed.UpdatePromptManager;

/**
 * Starts the program under Robolectric: the application and the launcher activity come from the
 * manifest, the launch intent carries the URL given with -Durl (if any), activities that the
 * program starts (the first-run flow, then the browser) are followed until none is left, with the
 * clock moving on as for a user who waits and the flow's pages answered as a user would (the terms
 * accepted), and a screenshot of the last window is saved under target/ (or the -Dbuild.dir folder). The
 * server stand-ins of stubs/ (news and sports, update, stats and crash reports) run on 127.0.0.1 for
 * both starts, and the app's settings point at them. The first start runs the first-run flow;
 * the second one, with the flow done, goes straight to the browser. Both must end in the browser
 * on its start page (or the URL given).
 *
 * Run: mvn -B test -Dtest=StartProgram [-Durl=https://example.com]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    private static final int MAX_ACTIVITIES = 10;
    private static final int MAX_STEPS = 100;
    private static final long STEP_MILLIS = 100;
    private static final long FRAME_MILLIS = 20;

    @Test
    public void start() throws Exception {
        SSLSocketFactory previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        try (NewsServer news = new NewsServer(); LocalServers servers = new LocalServers()) {
            useServers(news, servers);
            Activity first = launch(news.requests);
            check(first, "start-first-run");
            close();
            Activity later = launch(news.requests);
            check(later, "start-later-run");
            close();
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        }
    }

    /**
     * Points the app's settings at the server stand-ins on 127.0.0.1 before it starts: the news
     * feed's hosts and the sports server, the update server, the stats server and the crash
     * collector (whose certificate is trusted as a device would trust it). The news card, which the
     * native library's pushed content would bring, makes the news feed the start page's source.
     */
    private static void useServers(NewsServer news, LocalServers servers) throws Exception {
        // A new process has no news backend yet: one kept from an earlier test in this JVM holds
        // that app's device registration, and would show the feed before this app's id is stored.
        BrowserStart.forgetSingletons("adsRouterAux");
        news.useAsNewsHosts();
        news.useAsSportsServer();
        news.pushNewsCard();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
        AppContext.getPreferences(PrefName.UPDATE_INFO).edit().putString("server.url", servers.baseUrl()).apply();
        AppContext.getPreferences(PrefName.OBML_STATS).edit()
                .putString("upload.url", servers.baseUrl() + "/v1/binary").apply();
        AppContext.getPreferences(PrefName.CRASH_HANDLER).edit()
                .putString("collector.url", servers.baseUrl() + "/collector/submit").apply();
        // The installed app is signed, as on a device (the update server is told its certificate).
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(LocalServers.certificate())};
        // The application, made before this runs, has already had its update check (with no server
        // set); on a device the settings are there when the process starts. The check runs again now.
        UpdatePromptManager.scheduleUpdateCheck(true);
    }

    /** The activities of the run that are still up. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> running =
            new java.util.ArrayList<>();

    /** The run ends: its activities go (as when the user leaves the app), so the next run starts anew. */
    private static void close() {
        for (org.robolectric.android.controller.ActivityController<?> controller : running) {
            controller.pause().stop().destroy();
        }
        running.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the launcher activity with the launch intent and follows what it starts, then waits
     * for the start page's news (the news server's requests are given).
     */
    private static Activity launch(java.util.List<String> newsRequests) throws ClassNotFoundException, InterruptedException {
        // Frames come only as the clock moves, so a looping animation (a pulse while loading) does
        // not keep idle() running forever.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher activity", intent);
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url));
        }
        Activity activity = start(intent);
        int started = 1;
        Set<View> clicked = new HashSet<>();
        for (int step = 0; step < MAX_STEPS && started < MAX_ACTIVITIES; step++) {
            // The clock moves on as for a user who waits; the background loads get time to finish.
            step();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = start(next);
                started++;
            } else if (activity.isFinishing() || activity instanceof BrowserActivity) {
                break;
            } else if (!answer(activity, clicked)) {
                Thread.sleep(STEP_MILLIS / 10);
            }
        }
        // The news feed loads in the background: the clock moves on until the news server has had
        // no new request for a second.
        for (int step = 0, quiet = 0, seen = -1; step < MAX_STEPS && quiet < 10; step++) {
            quiet = newsRequests.size() == seen ? quiet + 1 : 0;
            seen = newsRequests.size();
            step();
            Thread.sleep(STEP_MILLIS / 2);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A second of frames: the page transitions (the start page coming in) run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return activity;
    }

    /**
     * The clock moves on by a step, a frame at a time as on a device: a paused choreographer gives
     * one frame per move of the clock, and view animations (a closed screen's exit) move on by frames.
     */
    private static void step() {
        for (long t = 0; t < STEP_MILLIS; t += FRAME_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        }
    }

    /**
     * As a user on a page of the first-run flow: accepts the terms, and declines personalized ads
     * where the page asks (or applies the one choice it offers). Each button is clicked once.
     */
    private static boolean answer(Activity activity, Set<View> clicked) {
        for (int id : new int[] {R.id.terms_accept, R.id.no, R.id.yes}) {
            View button = activity.findViewById(id);
            if (button != null && button.isShown() && clicked.add(button)) {
                button.performClick();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        running.add(controller);
        return controller.get();
    }

    /** The run must end in the browser on its start page (or the URL given); saves the window. */
    private static void check(Activity activity, String name) throws IOException {
        File png = screenshot(activity, name);
        assertTrue("the program ended in " + activity.getClass().getName() + ", not the browser (" + png + ")",
                activity instanceof BrowserActivity);
        Tab tab = ((BrowserActivity) activity).tabManager.getActiveTab();
        assertNotNull("the browser shows no tab", tab);
        String url = System.getProperty("url");
        if (url != null && !url.isEmpty()) {
            assertTrue("the browser shows " + tab.getUrl() + ", not " + url, url.equals(tab.getUrl()));
        } else {
            assertTrue("the browser shows " + tab.getUrl() + ", not the start page", tab.isStartPage());
        }
    }

    private static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        // Laid out again here: with the frames paused, views added since the last frame (the
        // start page's) have no layout yet.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("build.dir", "target"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
