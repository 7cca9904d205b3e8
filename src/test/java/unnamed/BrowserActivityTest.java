package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.opera.android.MiniActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * The browser activity's jobs through its own views, as the program starts it (the first-run flow
 * done): the start page, a URL typed in the omnibar, the back button, the bottom bar's reload and
 * forward, a link from another app in a new tab, a link opened in a private tab from the page's menu
 * and the switch to it. Pages load in the platform WebView (ShadowLoadingWebView stands in for its
 * loading).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserActivityTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        // The first-run flow is done and has started the app (it hands over once the start is on its way).
        controller = BrowserStart.start();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    private void typeInOmnibar(String text) {
        BrowserStart.typeInOmnibar(activity, text);
    }

    private WebView shownWebView() {
        return BrowserStart.shownWebView(activity);
    }

    @Test
    public void theStartShowsTheStartPage() {
        Tab tab = activity.tabManager.getActiveTab();
        assertTrue(tab.isStartPage());
        assertTrue(activity.findViewById(R.id.tab_view).isShown());
    }

    /** On the README start's screen: the omnibar shows the page's address. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void aUrlTypedInTheOmnibarOpensInTheActiveTab() {
        Tab tab = activity.tabManager.getActiveTab();
        typeInOmnibar("example.com");

        assertEquals(tab, activity.tabManager.getActiveTab());
        assertEquals("http://example.com/", tab.getUrl());
        assertEquals("http://example.com/", shadowOf(shownWebView()).getLastLoadedUrl());
        assertFalse(activity.findViewById(R.id.tab_view).isShown());
        assertFalse(activity.omniBar.urlField.isFocused());
        assertTrue(activity.omniBar.urlField.getWidth() > 0);
    }

    @Test
    public void theBackButtonGoesBackToThePreviousPage() {
        typeInOmnibar("example.com");
        typeInOmnibar("example.org");
        Tab tab = activity.tabManager.getActiveTab();
        assertEquals("http://example.org/", tab.getUrl());

        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        idle();

        assertEquals("http://example.com/", tab.getUrl());
        assertTrue(tab.canGoForward());
    }

    /** On the README start's screen: the bottom bar's last button reloads a loaded page, and goes forward after Back. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void theBottomBarReloadsALoadedPageAndGoesForwardAfterBack() {
        typeInOmnibar("example.com");
        typeInOmnibar("example.org");
        Tab tab = activity.tabManager.getActiveTab();
        View button = activity.findViewById(R.id.toolbar_reload_stop_button);

        assertTrue(button.isEnabled());
        button.performClick();
        idle();
        assertEquals(1, shadowOf(shownWebView()).getReloadInvocations());
        assertEquals("http://example.org/", tab.getUrl());

        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        // A second click on the button counts after its 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        button.performClick();
        idle();
        assertEquals("http://example.org/", tab.getUrl());
        assertEquals(1, shadowOf(shownWebView()).getReloadInvocations());
    }

    @Test
    public void aLinkFromAnotherAppOpensInANewTabAndBackReturnsToTheTabBefore() {
        Tab first = activity.tabManager.getActiveTab();
        int count = activity.tabManager.getTabCount();

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/")));
        idle();

        Tab opened = activity.tabManager.getActiveTab();
        assertEquals(count + 1, activity.tabManager.getTabCount());
        assertEquals("https://news.example/", opened.getUrl());

        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        idle();

        assertEquals(count, activity.tabManager.getTabCount());
        assertEquals(first, activity.tabManager.getActiveTab());
    }

    @Test
    public void aLinkOpensInAPrivateTabFromThePagesMenuAndTheTabsSwitch() {
        typeInOmnibar("example.com");
        Tab page = activity.tabManager.getActiveTab();
        WebView view = shownWebView();
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://private.example/"));
        // The web view's own long press (its engine hands over what was hit).
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        idle();

        DialogFragment menu = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                menu = (DialogFragment) fragment;
            }
        }
        menu.getDialog().findViewById(R.id.menu_incognito_tab).performClick();
        idle();

        Tab opened = activity.tabManager.getTabs().get(activity.tabManager.getTabs().indexOf(page) + 1);
        assertEquals(BrowsingMode.Private, opened.getBrowsingMode());
        assertEquals(page, activity.tabManager.getActiveTab());

        // The toast that tells of the new tab switches to it.
        ((com.opera.android.undo.OperaUndoBarView) activity.findViewById(R.id.undo_bar)).actionButton.performClick();
        idle();

        assertEquals(opened, activity.tabManager.getActiveTab());
        assertEquals("https://private.example/", opened.getUrl());
    }

    /** A load error shows the error page, also again after a good load and on an address with no host to search for. */
    @Test
    public void aLoadErrorShowsTheErrorPageAgainOnAnAddressWithNoHost() {
        typeInOmnibar("example.com");
        WebView view = shownWebView();
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", "http://example.com/");
        idle();
        View page = (View) activity.findViewById(R.id.error_page_content).getParent();
        assertTrue(page.isShown());

        // A link of the page leads to a file of the device.
        view.loadUrl("file:///sdcard/page.html");
        idle();
        assertFalse(page.isShown());
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", "file:///sdcard/page.html");
        idle();

        assertTrue(page.isShown());
    }
}
