package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;


/**
 * Sync sign-in as the started browser reaches it: signed out at the start, the settings screen's
 * account row opens the sync login screen, whose sign-in button offers the accounts; the browser
 * account opens the sign-in service's page in the screen's web view. Once the page hands back the
 * account's token, the account is signed in: the settings show it, the tab gallery opens its
 * synced tabs (none from other devices), and the account's screen signs it out again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncSignInFromSettingsTest {
    /** The main menu's settings row, as the menu's code names it. */
    private static final int SETTINGS_ROW = R.id.menu_item_settings;
    private static final String USER = "user@example.com";

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        if (AccountState.isLoggedIn()) {
            AppContext.getFeatureDetector().logout();
        }
        TurboStart.awaitEnd();
        controller.pause().stop().destroy();
        // Opening the sync login started the process's feed session (FeedUtils.showLocal); the
        // tests after this one start with none.
        Field active = FeedSession.class.getDeclaredField("active");
        active.setAccessible(true);
        active.setBoolean(AppContext.getFeedSession(), false);
    }

    private <T> T find(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private void back() {
        activity.onBackPressed();
        BrowserStart.idle();
    }

    private void openSettings() {
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        BrowserStart.idle();
        activity.findViewById(R.id.main_menu_panel).findViewById(SETTINGS_ROW).performClick();
        BrowserStart.idle();
    }

    private TextView accountRow(int id) {
        return (TextView) find(SettingsFragment.class).getView().findViewById(R.id.settings_account_row).findViewById(id);
    }

    @Test
    public void signingInFromTheSettingsShowsTheAccountAndItsSyncedTabsUntilSigningOut() throws Exception {
        assertFalse("signed out at the start", AccountState.isLoggedIn());
        openSettings();
        find(SettingsFragment.class).getView().findViewById(R.id.settings_account_row).performClick();
        BrowserStart.idle();
        SyncLoginFragment login = find(SyncLoginFragment.class);
        assertNotNull("the account row opens the sync login", login);

        login.getView().findViewById(R.id.more_button_select_all).performClick();
        BrowserStart.idle();
        AccountDialogFragment accounts = find(AccountDialogFragment.class);
        assertNotNull("the sign-in button offers the accounts", accounts);
        RecyclerView list = (RecyclerView) accounts.getDialog().findViewById(R.id.login_dialog_recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BrowserStart.idle();
        View browserAccount = BrowserStart.findByText(accounts.getDialog().getWindow().getDecorView(),
                activity.getString(R.string.sync_provider_opera));
        ((View) browserAccount.getParent()).performClick();
        BrowserStart.idle();

        WebView page = login.webHelper.webView;
        assertEquals(AuthUrls.getLoginUrl(null), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, login.getView().findViewById(R.id.image_viewer_image_container).getVisibility());

        // The user signs in on the page, which then redirects with the account's token.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://auth.example/account/login/done#token=t1&username=user%40example.com");
        BrowserStart.idle();
        assertTrue(AccountState.isLoggedIn());
        assertEquals(USER, ((TextView) find(SyncFragment.class).getView().findViewById(R.id.empty_view_text)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.border_top).performClick();
        BrowserStart.idle();

        // Back on the account's screen goes back to the screen it was opened from, the settings.
        back();
        assertNull(find(SyncLoginFragment.class));
        assertEquals(activity.getString(R.string.status_logged_in), accountRow(R.id.settings_account_info).getText().toString());
        assertEquals(USER, accountRow(R.id.settings_account_email).getText().toString());

        // The tab gallery offers the tabs of the account's other devices: there are none.
        back();
        activity.findViewById(R.id.toolbar_tabs_button).performClick();
        BrowserStart.idle();
        BrowserStart.galleryFrames(activity, 40, true);
        View syncedTabsButton = activity.findViewById(R.id.tabgallery_toolbar_menu_button);
        assertEquals(View.VISIBLE, syncedTabsButton.getVisibility());
        syncedTabsButton.performClick();
        BrowserStart.idle();
        SyncedTabsFragment syncedTabs = find(SyncedTabsFragment.class);
        assertNotNull("the synced tabs open", syncedTabs);
        assertTrue(syncedTabs.isVisible());
        View none = BrowserStart.findByText(syncedTabs.getView(), activity.getString(R.string.synced_tabs_none_title));
        assertNotNull(none);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue("the message shows under the screen's title", none.getHeight() > 0);
        back();

        // Signing out: the account row opens the account's screen, whose menu signs out.
        openSettings();
        find(SettingsFragment.class).getView().findViewById(R.id.settings_account_row).performClick();
        BrowserStart.idle();
        find(SyncFragment.class).getView().findViewById(R.id.action_button).performClick();
        BrowserStart.idle();
        View signOut = BrowserStart.findInWindows(activity, R.string.sync_settings_title);
        signOut.performClick();
        BrowserStart.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        BrowserStart.idle();
        assertFalse(AccountState.isLoggedIn());
        assertNull("signing out returns to the settings", find(SyncFragment.class));
        assertEquals(activity.getString(R.string.status_not_logged_in), accountRow(R.id.settings_account_info).getText().toString());
    }
}
