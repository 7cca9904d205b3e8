package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.google.android.gms.ads.AdActivity;
import com.opera.android.OperaMiniApplication;
import com.opera.android.ads.admob.AdMobIntentInterceptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The process-wide setup that the application class runs when the process starts: settings, crash
 * context, the start broadcast, the device idle receiver; it runs once per process. Web links and
 * ad activities that ads open through the application stay in the app. The app's serial background
 * executor runs its tasks one at a time. The network state that the app tracks from then on follows
 * the system's default network.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationSetupTest {
    private static List<Intent> appStartBroadcasts(ShadowApplication shadow) {
        List<Intent> starts = new ArrayList<>();
        for (Intent intent : shadow.getBroadcastIntents()) {
            if ("com.opera.android.action.APP_START".equals(intent.getAction())) {
                starts.add(intent);
            }
        }
        return starts;
    }

    @Test
    public void aNewProcessIsSetUpOnceByTheApplicationClass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof OperaMiniApplication);
        // The test process already started the application once; its once-per-process flags are
        // cleared so that this start runs as the first one of a process.
        AppStartup.warmupDone = false;
        AppStartup.loaded = false;
        // and the crash reporter's handler, which the start installs again, goes
        Thread.setDefaultUncaughtExceptionHandler(AppContext.getCrashReporter().previousHandler);
        ShadowApplication shadow = shadowOf(app);
        shadow.clearRegisteredReceivers();
        shadow.getBroadcastIntents().clear();
        AppContext.getStartupState().setReady(false);
        Field startTime = CrashContext.class.getDeclaredField("startTimeSeconds");
        startTime.setAccessible(true);
        startTime.setLong(null, 0L);

        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(app, AppStartup.application);
        assertTrue(AppContext.getStartupState().ready);
        assertNotEquals("the crash context has its start time", "0", CrashContext.getStartTimeString());
        // The start broadcast goes only to this app's own receivers.
        assertEquals(1, appStartBroadcasts(shadow).size());
        assertEquals(app.getPackageName(), appStartBroadcasts(shadow).get(0).getPackage());
        boolean idleReceiver = false;
        for (ShadowApplication.Wrapper wrapper : shadow.getRegisteredReceivers()) {
            idleReceiver |= wrapper.intentFilter.hasAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
        }
        assertTrue("the device idle receiver is registered", idleReceiver);
        // Usage hints are allowed in this run only on the first launch that the settings record.
        assertEquals(AppInitializer.getSettingsManager().isFirstLaunch(), HintsAllowedHolder.allowedFuture.get());

        // A second onCreate in the same process does not run the setup again.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, appStartBroadcasts(shadow).size());
    }

    public static class RequestRecorder {
        final List<BrowserRequest> requests = new ArrayList<>();

        @Subscribe
        public void onRequest(BrowserRequest request) {
            requests.add(request);
        }
    }

    @Test
    public void whatAnAdOpensThroughTheApplicationStaysInTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        RequestRecorder recorder = new RequestRecorder();
        EventBus.register(recorder);
        try {
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/offer"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            assertNull("the link is not handed to another app", shadowOf(app).getNextStartedActivity());
            assertEquals(1, recorder.requests.size());
            assertEquals("https://shop.example/offer", recorder.requests.get(0).url);
            assertEquals(OpenSource.Ad, recorder.requests.get(0).source);

            // Links meant for another app, or not for the web, are started as asked.
            Intent[] others = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/")).setPackage("com.android.vending"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/")).putExtra("opera_explicit", true),
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")),
                new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://shop.example/"),
            };
            for (Intent other : others) {
                app.startActivity(other.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                assertSame(other, shadowOf(app).getNextStartedActivity());
            }
            assertEquals(1, recorder.requests.size());

            // The ad SDK's own activity is replaced by the app's interceptor.
            app.startActivity(new Intent(app, AdActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            assertEquals(AdMobIntentInterceptor.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            EventBus.unregister(recorder);
        }
    }

    @Test
    public void theSerialBackgroundExecutorRunsTasksOneAtATimeInOrder() throws Exception {
        final List<String> log = Collections.synchronizedList(new ArrayList<String>());
        final AtomicInteger running = new AtomicInteger();
        ExecutorService serial = AppContext.getBackgroundSerialExecutor();
        Future<?> last = null;
        for (int i = 0; i < 6; i++) {
            final int index = i;
            last = serial.submit(new Runnable() {
                @Override
                public void run() {
                    if (running.incrementAndGet() != 1) {
                        log.add("overlap");
                    }
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    log.add("task " + index);
                    running.decrementAndGet();
                    if (index == 2) {
                        throw new IllegalStateException("a failing task");
                    }
                }
            });
        }
        last.get(10, TimeUnit.SECONDS);

        // A failing task does not hold up the ones after it.
        assertEquals(Arrays.asList("task 0", "task 1", "task 2", "task 3", "task 4", "task 5"), log);
    }

    public static class NetworkRecorder {
        final List<NetworkState> states = new ArrayList<>();

        @Subscribe
        public void onNetwork(NetworkStateEvent event) {
            states.add(event.service);
        }
    }

    @Test
    public void theTrackedNetworkStateFollowsTheDefaultNetwork() {
        // The monitor that the app makes on this API level (AppContext.getNetworkMonitor()).
        NetworkStateTracker monitor = new NetworkCallbackMonitor();
        NetworkRecorder recorder = new NetworkRecorder();
        EventBus.register(recorder);
        try {
            ConnectivityManager connectivity = AppContext.getConnectivityManager();
            List<ConnectivityManager.NetworkCallback> callbacks =
                    new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks());
            assertFalse("the monitor listens to the default network", callbacks.isEmpty());

            for (ConnectivityManager.NetworkCallback callback : callbacks) {
                callback.onLost(connectivity.getActiveNetwork());
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(monitor.getState().isDisconnected());
            assertFalse(recorder.states.isEmpty());
            assertFalse(recorder.states.get(recorder.states.size() - 1).isConnected());

            for (ConnectivityManager.NetworkCallback callback : callbacks) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(monitor.getState().isConnected());
            assertTrue(recorder.states.get(recorder.states.size() - 1).isConnected());
        } finally {
            EventBus.unregister(recorder);
        }
    }
}
