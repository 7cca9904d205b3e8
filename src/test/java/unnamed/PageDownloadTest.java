package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.downloads.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Downloads that a page starts, as the browser activity shows the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageDownloadTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;
    private HttpServer server;
    private ServiceController<DownloadService> service;
    private final byte[] file = new byte[30000];
    private final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file, 0, 1000);
                out.flush();
                release.await(10, java.util.concurrent.TimeUnit.SECONDS);
                out.write(file, 1000, file.length - 1000);
            } catch (Exception e) {
                // The client went away.
            }
            exchange.close();
        });
        server.start();
        // Typing in the omnibar asks the search engine for suggestions: a local one, offline.
        controller = BrowserStart.start();
        BrowserStart.useLocalSearchEngine();
        activity = controller.get();
        DownloadManager manager = AppContext.getDownloadManager();
        if (!manager.started) {
            EventBus.post(new SourceReadyEvent(EngineType.OBML));
        }
        runUntil(() -> manager.started);
    }

    @After
    public void tearDown() {
        release.countDown();
        if (service != null) {
            service.destroy();
        }
        for (Download download : new java.util.ArrayList<>(AppContext.getDownloadManager().getDownloads())) {
            AppContext.getDownloadManager().deleteDownload(download);
        }
        controller.pause().stop().destroy();
        server.stop(0);
        BrowserStart.dropLocalSearchEngine();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** The web view of the page shown in the activity. */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A page's link to a file: the web view's download listener starts the download, the download
     * service runs in the foreground while it does, and its notification's "pause all" button
     * reaches the downloads receiver, which pauses the download (the service is then let go).
     */
    @Test
    public void aDownloadFromAPageRunsInTheDownloadServiceAndItsNotificationPausesIt() throws Exception {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText("example.com");
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/music/page.mp3";
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "Agent", null, "audio/mpeg", file.length);
        DownloadManager manager = AppContext.getDownloadManager();
        Download download = manager.getDownloads().get(0);
        assertEquals(url, download.url);
        // Once the first 1000 bytes are in the file, the download reports them: it does so at most
        // every 200 ms of the (paused) clock.
        runUntil(() -> download.file != null && download.file.length() >= 1000);
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        runUntil(() -> download.getDownloadedBytes() > 0);
        assertEquals(TaskState.IN_PROGRESS, download.getState());

        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent start = app.getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("downloads_active", notification.getChannelId());
        // While the server holds back the rest, the notification tells the time left at the
        // download's speed (29000 bytes at 1000 bytes a second), not its byte count read as ms.
        Context context = RuntimeEnvironment.getApplication();
        Notification running = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(R.id.download_progress_notification);
        assertEquals(1000L, download.getDownloadedBytes());
        long timeLeft = download.getRemainingBytes() * 1000L / download.getBytesPerSecond();
        for (RemoteViews views : new RemoteViews[] {running.contentView, running.bigContentView}) {
            CharSequence shown = ((TextView) views.apply(context, null)
                    .findViewById(R.id.download_notification_progress_subtitle)).getText();
            assertEquals(DownloadFileUtils.formatTimeRemaining(context, timeLeft).toString(), shown.toString());
            assertNotEquals(DownloadFileUtils.formatTimeRemaining(context, download.getDownloadedBytes()).toString(),
                    shown.toString());
        }
        // The system shows the notification's expanded view; its button is "pause all".
        View expanded = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), null);
        expanded.findViewById(R.id.install_logo).performClick();
        runUntil(() -> download.getState() != TaskState.IN_PROGRESS);
        assertEquals(TaskState.PAUSED, download.getState());
        assertEquals("ACTION_STOP_DEFERRED", app.getNextStartedService().getAction());
    }
}
