package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.opera.android.MiniActivity;
import com.opera.android.bar.badge.OmniBadgeButton;
import com.opera.android.downloads.media.MediaDownloadsFragment;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Media downloads: the media that a page plays, offered by the omnibar's badge and downloaded from
 * the media panel over the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaLinksTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, 4000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[4000]);
            }
            exchange.close();
        });
        server.start();
        controller = BrowserStart.start();
        BrowserStart.useLocalSearchEngine();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        controller.pause().stop().destroy();
        BrowserStart.dropLocalSearchEngine();
    }

    private static void idle() {
        BrowserStart.idle();
    }


    /**
     * Opens a page whose media script reports the videos at the urls, and taps the omnibar's badge,
     * which then offers the page's media links: the media panel that the tap shows.
     */
    private MediaDownloadsFragment openMediaPanel(String... urls) {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText("example.com");
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        WebView webView = PageDownloadTest.findWebView(activity.getWindow().getDecorView());
        // As the page's media script reports its video elements.
        MediaJsBridge bridge = (MediaJsBridge) shadowOf(webView).getJavascriptInterface("MediaPlaybackHandler");
        for (int i = 0; i < urls.length; i++) {
            bridge.onMediaElementFound(new String[] {urls[i]}, "m" + (i + 1), "video", urls.length == 1 ? "Clip" : "Clip " + (i + 1));
        }
        idle();
        OmniBadgeButton badge = activity.omniBar.badgeButton;
        assertEquals(BadgeState.MediaLinks, badge.badgeProvider.computeState(null));

        // What a tap on the badge in that state posts.
        EventBus.post(new OmniBadgeStateView(badge, BadgeState.MediaLinks, null));
        idle();
        MediaDownloadsFragment panel = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaDownloadsFragment) {
                panel = (MediaDownloadsFragment) fragment;
            }
        }
        assertTrue("the media panel is not shown", panel != null);
        return panel;
    }

    /**
     * The page's media script finds a video: the omnibar's badge offers the page's media links, a
     * tap on it lists them in the media panel, and the download control of the video's row (with
     * "download" in the question that follows) fetches it into the downloads.
     */
    @Test
    public void aVideoFoundOnAPageIsOfferedAndDownloadedFromTheMediaPanel() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
        MediaDownloadsFragment panel = openMediaPanel(url);
        RecyclerView list = (RecyclerView) ((ViewGroup) panel.getView().findViewById(R.id.custom_view_container)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Clip", ((TextView) row.findViewById(R.id.first_line)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        row.findViewById(R.id.action_container).performClick();
        idle();
        // The size is not known: download now or on Wi-Fi? Now.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        Download download = null;
        for (int i = 0; i < 500 && (download == null || !download.isCompleted()); i++) {
            idle();
            Thread.sleep(10);
            for (Download each : AppContext.getDownloadManager().getDownloads()) {
                if (url.equals(each.url)) {
                    download = each;
                }
            }
        }
        assertTrue("the video was not downloaded", download != null && download.isCompleted());
        assertTrue(download.visible);
        AppContext.getDownloadManager().deleteDownload(download);
        idle();
    }

    /**
     * "Download all on Wi-Fi" in the panel's menu, over two videos that are already downloaded,
     * removes both downloads and deletes both of their files. (The downloads are compressed-mode
     * ones, which keep their file when cancelled; they are made here, with their files, as the
     * compressed mode's save-URL request has no stand-in on this machine.)
     */
    @Test
    public void downloadAllInThePanelsMenuDeletesTheFileOfEveryDownloadedVideo() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        List<Download> downloads = new ArrayList<>();
        for (String name : new String[] {"one.mp4", "two.mp4"}) {
            ResourceUri file = DownloadFileUtils.createDownloadFile(name);
            try (OutputStream out = file.openOutputStream2()) {
                out.write(new byte[1000]);
            }
            Download download = new ObmlDownload(file, "video/mp4", base + "/" + name, null, name, 4000L, 0, null, false);
            AppContext.getDownloadManager().addDownload(download, false, null);
            downloads.add(download);
        }
        MediaDownloadsFragment panel = openMediaPanel(base + "/one.mp4", base + "/two.mp4");
        assertTrue(downloads.get(0).file.exists() && downloads.get(1).file.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // The menu button of the panel's bar opens its menu in a window of its own. The device is on
        // a mobile network (Robolectric's default one), not on Wi-Fi, so the menu offers the item.
        panel.getView().findViewById(R.id.folder_browser_bar).findViewById(R.id.action_button).performClick();
        idle();
        View item = BrowserStart.findInWindows(activity, R.string.media_auto_download);
        assertTrue("the menu does not offer \"download all on Wi-Fi\"", item != null && item.isShown() && item.isEnabled());
        item.performClick();
        idle();
        assertTrue(downloads.get(0).removed && downloads.get(1).removed);
        assertFalse("the first video's file is left", downloads.get(0).file.exists());
        assertFalse("the second video's file is left", downloads.get(1).file.exists());
    }
}
