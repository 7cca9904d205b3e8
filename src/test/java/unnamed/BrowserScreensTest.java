package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.opera.android.MiniActivity;
import com.opera.android.settings.SettingsManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * The browser activity as the program starts it: the screens that its main menu and the download
 * notification open over the page (back closing them, a dialog holding them), forward from the
 * bottom bar, night mode following the menu's row and the activity's life, and an activity made
 * anew for a new layout going on with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserScreensTest {
    /** The main menu's rows, as the menu's code names them. */
    private static final int HISTORY_ROW = R.id.menu_item_history;
    private static final int SAVED_PAGES_ROW = R.id.menu_item_offline_pages;
    private static final int SETTINGS_ROW = R.id.menu_item_settings;
    private static final int NIGHT_MODE_ROW = R.id.menu_item_night_mode;
    private static final int HOME_BUTTON = R.id.menu_button_home;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        AppInitializer.getSettingsManager().setBoolean("night_mode", false);
        controller.pause().stop().destroy();
        idle();
        AppInitializer.getSettingsManager().setInt("app_layout", AppLayout.PHONE - 1);
    }

    private static void idle() {
        BrowserStart.idle();
    }

    private View openMenu() {
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        idle();
        return activity.findViewById(R.id.main_menu_panel);
    }

    private void typeInOmnibar(String text) {
        BrowserStart.typeInOmnibar(activity, text);
    }

    private WebView shownWebView() {
        return BrowserStart.shownWebView(activity);
    }

    /** The screen shown over the browser fragment, or null. */
    private Fragment shownScreen() {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !BrowserActivity.BROWSER_FRAGMENT_TAG.equals(fragment.getTag())) {
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theMenusRowsOpenTheirScreensOverThePageAndBackClosesThem() {
        // History first: the screens after it open once it has gone.
        int[] rows = {HISTORY_ROW, SETTINGS_ROW, SAVED_PAGES_ROW};
        Class<?>[] screens = {HistorySearchFragment.class, SettingsFragment.class, SavedPagesFragment.class};
        for (int i = 0; i < rows.length; i++) {
            View menu = openMenu();
            menu.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i], shownScreen().getClass());
            assertTrue(shownScreen().isVisible());
            assertEquals("the menu closes over the screen", View.GONE, menu.getVisibility());

            activity.onBackPressed();
            idle();
            assertNull(shownScreen());
            assertTrue(activity.findViewById(R.id.tab_view).isShown());
        }
    }

    @Test
    public void theDownloadNotificationsIntentOpensTheDownloadsOverThePage() {
        Intent shown = shadowOf(DownloadNotificationManager.createShowDownloadsIntent(activity, null)).getSavedIntent();
        controller.newIntent(shown);
        idle();
        assertEquals(DownloadsFragment.class, shownScreen().getClass());

        activity.onBackPressed();
        idle();
        assertNull(shownScreen());
    }

    @Test
    public void theMenusHomeButtonTakesTheTabBackToTheStartPage() {
        typeInOmnibar("example.com");
        Tab tab = activity.tabManager.getActiveTab();
        openMenu().findViewById(HOME_BUTTON).performClick();
        idle();
        assertEquals(tab, activity.tabManager.getActiveTab());
        assertTrue(UrlUtils.isStartPage(tab.getUrl()));
        assertTrue(activity.findViewById(R.id.tab_view).isShown());
    }

    /** A screen asked for while a dialog shows waits for the dialog to go, then shows. */
    @Test
    public void aScreenAskedForUnderADialogShowsOnceTheDialogGoes() {
        ShadowSettings.setCanDrawOverlays(true);
        openMenu().findViewById(NIGHT_MODE_ROW).performLongClick();
        idle();
        DialogFragment dialog = (DialogFragment) shownScreen();
        assertEquals(NightModeDialog.class, dialog.getClass());

        controller.newIntent(shadowOf(DownloadNotificationManager.createShowDownloadsIntent(activity, null)).getSavedIntent());
        idle();
        assertEquals(dialog, shownScreen());

        dialog.getDialog().onBackPressed();
        idle();
        assertEquals(DownloadsFragment.class, shownScreen().getClass());
    }

    @Test
    public void theBottomBarGoesForwardAgainAfterBack() {
        typeInOmnibar("example.com");
        typeInOmnibar("example.org");
        Tab tab = activity.tabManager.getActiveTab();
        activity.findViewById(R.id.toolbar_navigate_back).performClick();
        idle();
        assertEquals("http://example.com/", tab.getUrl());

        // With a page ahead, the reload button is the forward button.
        activity.findViewById(R.id.toolbar_reload_stop_button).performClick();
        idle();

        assertEquals("http://example.org/", tab.getUrl());
        assertFalse(tab.canGoForward());
    }

    /** With data savings off, the page's address typed again reloads the page, once. */
    @Test
    public void theAddressTypedAgainWithDataSavingsOffReloadsThePageOnce() {
        AppInitializer.getSettingsManager().applyCompressionMode(CompressionMode2.NO_COMPRESSION);
        try {
            typeInOmnibar("http://example.com/");
            activity.omniBar.urlField.requestFocus();
            activity.omniBar.urlField.setText("http://example.com/");
            activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            // A reload that reloads again never lets the looper idle: at most 100 tasks run.
            for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals(1, shadowOf(shownWebView()).getReloadInvocations());
            assertFalse(activity.tabManager.getActiveTab().isLoading());
        } finally {
            AppInitializer.getSettingsManager().applyCompressionMode(CompressionMode2.AUTO);
        }
    }

    /** Night mode's overlay is a window of its own: it goes while the browser is away and comes back. */
    @Test
    public void nightModesOverlayGoesWhileTheBrowserIsAwayAndComesBack() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        settings.setBoolean("night_mode", false);
        openMenu().findViewById(NIGHT_MODE_ROW).performClick();
        idle();
        NightModeController night = activity.nightMode.controller;
        assertTrue(settings.isEnabled("night_mode"));
        assertTrue(night.overlay.isShowing());

        controller.pause();
        assertFalse(night.overlay.isShowing());
        controller.resume();
        idle();
        assertTrue(night.overlay.isShowing());
    }

    @Test
    public void anActivityMadeAnewForANewLayoutGoesOnWithTheTabsAndThePageShownBefore() {
        typeInOmnibar("example.com");
        Tab tab = activity.tabManager.getActiveTab();
        List<Tab> tabs = new ArrayList<>(activity.tabManager.getTabs());

        // A new app layout from the settings makes the activity anew.
        MiniActivity before = activity;
        AppInitializer.getSettingsManager().setInt("app_layout", AppLayout.TABLET - 1);
        idle();
        activity = controller.get();
        assertTrue(activity != before);

        assertEquals(tabs, new ArrayList<>(activity.tabManager.getTabs()));
        assertEquals(tab, activity.tabManager.getActiveTab());
        assertEquals("http://example.com/", tab.getUrl());
        // The tab's page shows (its web view made anew in the new activity), not the start page.
        View startPage = activity.findViewById(R.id.tab_view);
        assertTrue(startPage == null || !startPage.isShown());
        assertTrue(shownWebView() != null);
    }
}
