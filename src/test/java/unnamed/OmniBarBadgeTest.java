package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.opera.android.MiniActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The omnibar's badge in the browser activity: its leading slot shows the badge while the active
 * tab's page loads (and the address field is not being edited), and takes it away once the page
 * is done or the bottom bar's stop button stops it. The page's load is told to the tab by its
 * WebView client, as the platform WebView tells it (ShadowLoadingWebView fetches nothing, so the
 * page is a loopback address).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OmniBarBadgeTest {
    private static final String URL = "http://127.0.0.1:1/page";

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        BrowserStart.idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Runs what is due, then lets the badge's fade (250 ms after a 175 ms delay) end. */
    private static void settle() {
        BrowserStart.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private WebView shownWebView() {
        return BrowserStart.shownWebView(activity);
    }

    @Test
    public void theBadgeShowsWhileThePageLoadsAndNotWhileTheAddressIsEdited() {
        // A link from another app opens in a new tab; the address field does not get the focus (the tab
        // bar scrolled to the new tab and, rebuilt after, used to hand the window's focus to the field).
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        settle();
        View badge = activity.omniBar.badgeButton;
        assertFalse(activity.omniBar.urlField.isFocused());
        assertEquals(View.GONE, badge.getVisibility());

        WebView view = shownWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, URL, null);
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());

        activity.omniBar.urlField.requestFocus();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
        activity.omniBar.urlField.clearFocus();
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());

        client.onPageFinished(view, URL);
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theBottomBarsStopButtonEndsTheLoadAndTheBadgeGoes() {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(URL)));
        settle();
        WebView view = shownWebView();
        shadowOf(view).getWebViewClient().onPageStarted(view, URL, null);
        settle();
        assertEquals(View.VISIBLE, activity.omniBar.badgeButton.getVisibility());

        activity.findViewById(R.id.toolbar_reload_stop_button).performClick();
        settle();
        assertFalse(activity.tabManager.getActiveTab().isLoading());
        assertEquals(View.GONE, activity.omniBar.badgeButton.getVisibility());
    }
}
