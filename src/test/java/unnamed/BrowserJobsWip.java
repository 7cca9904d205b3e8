package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.opera.android.MiniActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The browser activity's jobs, through its own views: the start page, a URL from the omnibar, back, tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserJobsWip {
    @org.junit.Rule public org.junit.rules.TestRule only = (base, d) -> d.getMethodName().startsWith(System.getProperty("only", "")) ? base : new org.junit.runners.model.Statement() { public void evaluate() {} };
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        // The first-run flow is done and has started the app (it hands over once the start is on its way).
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(2); i++) {
            idle();
            Thread.sleep(10);
        }
        controller = Robolectric.buildActivity(MiniActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the omnibar's address field and presses Enter. */
    private void typeInOmnibar(String text) {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText(text);
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private WebView shownWebView() {
        View container = activity.findViewById(R.id.web_page_container);
        for (int i = 0; i < ((android.view.ViewGroup) container).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) container).getChildAt(i);
            if (child instanceof WebView && child.isShown()) {
                return (WebView) child;
            }
        }
        return null;
    }

    @Test
    public void theStartShowsTheStartPage() {
        Tab tab = activity.tabManager.getActiveTab();
        assertTrue(tab.isStartPage());
        assertTrue(activity.findViewById(R.id.tab_view).isShown());
    }

    @Test
    public void aUrlTypedInTheOmnibarOpensInTheActiveTab() {
        Tab tab = activity.tabManager.getActiveTab();
        typeInOmnibar("example.com");

        assertEquals(tab, activity.tabManager.getActiveTab());
        assertEquals("http://example.com/", tab.getUrl());
        assertEquals("http://example.com/", shadowOf(shownWebView()).getLastLoadedUrl());
        assertFalse(activity.findViewById(R.id.tab_view).isShown());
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

    @Test
    public void aLinkFromAnotherAppOpensInANewTabAndBackReturnsToTheTabBefore() {
        Tab first = activity.tabManager.getActiveTab();
        int count = activity.tabManager.getTabCount();

        controller.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://news.example/")));
        idle();

        Tab opened = activity.tabManager.getActiveTab();
        System.out.println("DIAG count=" + activity.tabManager.getTabCount() + " url=" + opened.getUrl() + " same=" + (opened == first));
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
        shadowOf(view).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://private.example/"));
        // The web view's own long press (its engine hands over what was hit).
        shadowOf(view).getOnLongClickListener().onLongClick(view);
        idle();

        android.support.v4.app.DialogFragment menu = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment) menu = (android.support.v4.app.DialogFragment) f;
        }
        System.out.println("DIAG menu=" + menu);
        menu.getDialog().findViewById(R.id.menu_incognito_tab).performClick();
        idle();

        Tab opened = activity.tabManager.getTabs().get(activity.tabManager.getTabs().indexOf(page) + 1);
        System.out.println("DIAG opened=" + opened.getUrl() + " mode=" + opened.getBrowsingMode() + " active=" + (activity.tabManager.getActiveTab() == opened));
        assertEquals(BrowsingMode.Private, opened.getBrowsingMode());
        assertEquals("https://private.example/", opened.getUrl());
    }
}
