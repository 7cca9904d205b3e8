package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.opera.android.MiniActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Video playback: a downloaded video opened from the downloads plays in the app's own player
 * screen over the browser activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlaybackTest {
    private ActivityController<MiniActivity> controller;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, 5000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[5000]);
            }
            exchange.close();
        });
        server.start();
        controller = BrowserStart.start();
        DownloadManager manager = AppContext.getDownloadManager();
        if (!manager.started) {
            EventBus.post(new SourceReadyEvent(EngineType.OBML));
        }
        runUntil(() -> manager.started);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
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

    @Test
    public void aDownloadedVideoPlaysInTheAppsPlayer() throws Exception {
        WebviewDownload download = new ExternalRequest(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/video/clip.mp4").build();
        AppContext.getDownloadManager().start(download, false);
        runUntil(() -> download.isCompleted() || download.isFailed());
        assertTrue(download.isCompleted());

        // Its row's open action.
        assertTrue(AppContext.getDownloadManager().openDownload(download, controller.get(), false));
        idle();
        ExoPlayerFragment player = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExoPlayerFragment) {
                player = (ExoPlayerFragment) fragment;
            }
        }
        assertTrue("the player is not shown", player != null);
        SimpleExoPlayerView view = player.getView().findViewById(R.id.player_view);
        // The player reads the file and plays it (3: ready).
        runUntil(() -> view.getPlayer().getPlaybackState() == 3);
        assertEquals(3, view.getPlayer().getPlaybackState());
        assertTrue(view.getPlayer().getPlayWhenReady());
        AppContext.getDownloadManager().deleteDownload(download);
    }
}
