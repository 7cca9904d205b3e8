package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The downloads screen as the browser activity opens it (openItem, e.g. for a tap on a download's
 * notification): a download that finishes while it is open shows in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsScreenTest {
    private HttpServer server;
    private ActivityController<UiHostActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
            exchange.sendResponseHeaders(200, 3000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[3000]);
            }
            exchange.close();
        });
        server.start();
        AppStartup.start();
        DownloadManager manager = AppContext.getDownloadManager();
        if (!manager.started) {
            // The saved-page store waits for the native start phase, which tests don't run.
            EventBus.post(new SourceReadyEvent(EngineType.OBML));
        }
        runUntil(() -> manager.started);
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    @Test
    public void theDownloadsScreenListsADownloadThatFinishesWhileItIsOpen() throws Exception {
        // As the browser activity opens it for a tap on a download's notification (openItem).
        BrowserActivity.openFragment(DownloadsFragment.newInstance(-1, false, false));
        UiHostActivity activity = controller.get();
        activity.getSupportFragmentManager().executePendingTransactions();
        idle();
        DownloadsFragment screen = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DownloadsFragment) {
                screen = (DownloadsFragment) fragment;
            }
        }
        assertTrue("the downloads screen is not shown", screen != null);
        RecyclerView list = screen.getView().findViewById(R.id.downloads_list);
        int before = list.getAdapter().getItemCount();

        WebviewDownload download = new ExternalRequest(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/music/tune.mp3").build();
        AppContext.getDownloadManager().start(download, false);
        runUntil(() -> download.isCompleted() || download.isFailed());
        assertTrue(download.isCompleted());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Its list (a speed header, then the rows) gained the finished download's row.
        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertTrue(screen.adapter.findDownload(download.id) != null);
        AppContext.getDownloadManager().deleteDownload(download);
        idle();
    }
}
