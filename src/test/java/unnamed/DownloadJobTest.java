package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Downloads as a page starts them: the download manager queues the file, fetches it from a server
 * on 127.0.0.1 (which answers byte ranges), saves it in the download folder and tells of it in the
 * notification bar; pause and resume, delete, refused and failing servers, low storage and opening
 * a finished file in a viewer app.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final byte[] file = new byte[40000];
    /** While set, a transfer from the start stops halfway until the client goes away. */
    private volatile java.util.concurrent.CountDownLatch hold;
    private final java.util.concurrent.CountDownLatch halfSent = new java.util.concurrent.CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + (range == null ? "" : " " + range));
            if (exchange.getRequestURI().getPath().startsWith("/private/")) {
                exchange.sendResponseHeaders(403, -1);
                exchange.close();
                return;
            }
            if (exchange.getRequestURI().getPath().startsWith("/broken/")) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().set("Content-Type",
                    path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
            exchange.getResponseHeaders().set("ETag", "\"v1\"");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if (from > 0) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, file.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                java.util.concurrent.CountDownLatch latch = hold;
                if (latch != null && from == 0) {
                    out.write(file, 0, file.length / 2);
                    out.flush();
                    halfSent.countDown();
                    latch.await(10, java.util.concurrent.TimeUnit.SECONDS);
                }
                out.write(file, from, file.length - from);
            } catch (Exception e) {
                // The client went away.
            }
            exchange.close();
        });
        server.start();
        // The program's start brings the download manager up once both download stores are read;
        // the saved-page (OBML) store waits for the native start phase, which these tests don't
        // run, so its "ready" is posted here.
        AppStartup.start();
        DownloadManager manager = AppContext.getDownloadManager();
        if (!manager.started) {
            EventBus.post(new SourceReadyEvent(EngineType.OBML));
        }
        runUntil(() -> manager.started);
        assertTrue(manager.started);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void startedDownloadIsSavedInTheDownloadFolder() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/music/first.mp3";
        DownloadManager manager = AppContext.getDownloadManager();
        WebviewDownload download = new ExternalRequest(url).build();
        manager.start(download, false);
        runUntil(() -> download.isCompleted() || download.isFailed());
        assertTrue(download.getState() + " " + download.getFailure(), download.isCompleted());
        // Notifications are updated at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(Arrays.asList("GET /music/first.mp3"), requests);
        assertEquals("first.mp3", download.file.getName());
        assertArrayEquals(file, Files.readAllBytes(new File(download.file.getRawPath()).toPath()));
        assertTrue(manager.getDownloads().contains(download));
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                AppContext.getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification finished = shadowOf(notifications).getNotification(R.id.downloads_finished_notification_id);
        assertEquals("downloads_finished", finished.getChannelId());
        // A tap on it shows the downloads.
        assertEquals("com.opera.android.action.SHOW_DOWNLOADS", shadowOf(finished.contentIntent).getSavedIntent().getAction());
    }

    /** Runs the main looper until the condition holds (transfers run on their own threads). */
    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pausedDownloadResumesWhereItStoppedAndDeleteRemovesTheFile() throws Exception {
        hold = new java.util.concurrent.CountDownLatch(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/music/song.mp3";
        DownloadManager manager = AppContext.getDownloadManager();
        WebviewDownload download = new ExternalRequest(url).build();
        manager.start(download, false);
        runUntil(() -> halfSent.getCount() == 0 && download.getDownloadedBytes() > 0);

        // The pause button of its row, then its resume button.
        download.pause(true);
        hold.countDown();
        runUntil(() -> download.getState() != TaskState.IN_PROGRESS);
        assertEquals(TaskState.PAUSED, download.getState());
        assertTrue(download.isPausedByUser());
        long kept = download.getDownloadedBytes();
        assertTrue(kept > 0 && kept < file.length);

        manager.resume(download, true);
        runUntil(download::isCompleted);
        assertTrue(download.isCompleted());
        // The second request asks only for the rest.
        assertEquals(Arrays.asList("GET /music/song.mp3", "GET /music/song.mp3 bytes=" + kept + "-"), requests);
        File saved = new File(download.file.getRawPath());
        assertArrayEquals(file, Files.readAllBytes(saved.toPath()));

        // Delete: the file and the row go.
        manager.deleteDownload(download);
        runUntil(() -> !saved.exists());
        assertTrue(download.isRemoved());
        assertTrue(!manager.getDownloads().contains(download));
    }

    @Test
    public void runningDownloadGoesOnWhenTheNetworkReportsItIsConnected() throws Exception {
        hold = new java.util.concurrent.CountDownLatch(1);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/music/radio.mp3";
        DownloadManager manager = AppContext.getDownloadManager();
        WebviewDownload running = new ExternalRequest(url).build();
        manager.start(running, false);
        runUntil(() -> halfSent.getCount() == 0 && running.getDownloadedBytes() > 0);
        // A second one waits to be confirmed, so it could resume.
        WebviewDownload waiting = new ExternalRequest(url.replace("radio", "talk")).build();
        manager.start(waiting, true);

        // The connected network is reported while the first one runs: it goes on.
        manager.networkListener.onNetworkChanged(AppContext.getConnectivity().getState());
        shadowOf(Looper.getMainLooper()).idle();
        boolean pausedByNetwork = running.isPausedByNetwork();
        boolean inQueue = manager.isRunning(running);
        running.pause(true);
        hold.countDown();
        runUntil(() -> running.getState() != TaskState.IN_PROGRESS);
        // The second one is dismissed; both threads stop and tell of it before the server does,
        // so no callback of theirs is left for the next test's start.
        waiting.cancel();
        runUntil(() -> running.downloadThread == null && waiting.downloadThread == null);
        assertTrue(!pausedByNetwork && inQueue);
    }

    @Test
    public void refusedLinkCountsAsExpiredAndAServerErrorAsFailed() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WebviewDownload refused = new ExternalRequest(base + "/private/a.mp3").build();
        WebviewDownload broken = new ExternalRequest(base + "/broken/b.mp3").build();
        AppContext.getDownloadManager().start(refused, false);
        AppContext.getDownloadManager().start(broken, false);
        runUntil(() -> refused.isFailed() && broken.isFailed());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        // A refused link (403) can be fetched again from its page: it is told of as expired.
        assertEquals(DownloadError.HTTP_FORBIDDEN, refused.getError());
        assertTrue(DownloadFileUtils.shouldRedownload(refused));
        assertEquals(DownloadError.UNHANDLED_SERVER_STATUS, broken.getError());
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                AppContext.getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getNotification(R.id.downloads_expired_notification_id) != null);
        assertTrue(shadowOf(notifications).getNotification(R.id.downloads_failed_notification_id) != null);
    }

    /** Runs a download of the given path to its end. */
    private WebviewDownload download(String path) throws Exception {
        WebviewDownload download = new ExternalRequest("http://127.0.0.1:" + server.getAddress().getPort() + path).build();
        AppContext.getDownloadManager().start(download, false);
        runUntil(() -> download.isCompleted() || download.isFailed());
        return download;
    }

    @Test
    public void lowSpaceAfterADownloadIsWarnedOfUntilSpaceIsBack() throws Exception {
        String folder = AppInitializer.getSettingsManager().getDownloadsLocation().resolvePath(AppContext.getContext());
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                AppContext.getContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 4 KiB blocks: 10 GiB free.
        org.robolectric.shadows.ShadowStatFs.registerStats(folder, 5000000, 2621440, 2621440);
        download("/music/space1.mp3");
        assertEquals(null, shadowOf(notifications).getNotification("download_notification", 2));

        // 50 MiB free: low.
        org.robolectric.shadows.ShadowStatFs.registerStats(folder, 5000000, 12800, 12800);
        download("/music/space2.mp3");
        android.app.Notification warning = shadowOf(notifications).getNotification("download_notification", 2);
        assertEquals("warnings", warning.getChannelId());

        org.robolectric.shadows.ShadowStatFs.registerStats(folder, 5000000, 2621440, 2621440);
        download("/music/space3.mp3");
        assertEquals(null, shadowOf(notifications).getNotification("download_notification", 2));
    }

    @Test
    public void finishedDocumentOpensInAViewerApp() throws Exception {
        WebviewDownload download = download("/docs/report.pdf");
        assertTrue(download.isCompleted());
        android.content.Context context = AppContext.getContext();
        // Its row's open action.
        assertTrue(AppContext.getDownloadManager().openDownload(download, context, false));
        android.content.Intent viewer = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertTrue((viewer.getFlags() & android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(download.opened);
        // The viewer, in its own process, reads the file through the app's file provider; the
        // provider serves no caller in the app's own process.
        android.content.ContentProvider provider = org.robolectric.Robolectric.setupContentProvider(
                com.opera.android.io.OperaFileContentProvider.class, viewer.getData().getAuthority());
        assertEquals(null, provider.openFile(viewer.getData(), "r"));
        org.robolectric.shadows.ShadowBinder.setCallingPid(android.os.Process.myPid() + 1);
        try (java.io.InputStream in = new android.os.ParcelFileDescriptor.AutoCloseInputStream(
                provider.openFile(viewer.getData(), "r"))) {
            assertArrayEquals(file, in.readAllBytes());
        } finally {
            org.robolectric.shadows.ShadowBinder.reset();
        }
    }

    /** Catches the screens the app asks the browser to show. */
    public static class Screens {
        final List<FragmentTransition> shown = new java.util.ArrayList<>();

        @Subscribe
        public void onShow(FragmentTransition transition) {
            shown.add(transition);
        }
    }

    @Test
    public void finishedVideoPlaysInTheAppsOwnPlayer() throws Exception {
        WebviewDownload download = download("/video/clip.mp4");
        assertTrue(download.isCompleted());
        Screens screens = new Screens();
        EventBus.register(screens);
        try {
            assertTrue(AppContext.getDownloadManager().openDownload(download, AppContext.getContext(), false));
        } finally {
            EventBus.unregister(screens);
        }
        // No other app is asked: the player screen for this download is shown.
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, screens.shown.size());
        assertEquals("exo_player_fragment", screens.shown.get(0).tag);
        assertTrue(screens.shown.get(0).fragment instanceof ExoPlayerFragment);
        assertEquals(download.id, screens.shown.get(0).fragment.getArguments().getInt("download"));
    }
}
