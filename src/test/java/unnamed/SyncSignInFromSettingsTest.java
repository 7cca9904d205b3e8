package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Field;

/**
 * Sync sign-in as the started browser reaches it: signed out at the start, the settings screen's
 * account row opens the sync login screen, whose sign-in button offers the accounts; the browser
 * account opens the sign-in service's page in the screen's web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncSignInFromSettingsTest {
    /** The main menu's settings row, as the menu's code names it. */
    private static final int SETTINGS_ROW = 0x7f120061;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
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

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signingInFromTheSettingsOpensTheSignInPageOfTheChosenAccount() {
        assertFalse("signed out at the start", AccountState.isLoggedIn());
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        BrowserStart.idle();
        activity.findViewById(R.id.main_menu_panel).findViewById(SETTINGS_ROW).performClick();
        BrowserStart.idle();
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
        View browserAccount = findByText(accounts.getDialog().getWindow().getDecorView(),
                activity.getString(R.string.sync_provider_opera));
        ((View) browserAccount.getParent()).performClick();
        BrowserStart.idle();

        assertEquals(AuthUrls.getLoginUrl(null), shadowOf(login.webHelper.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, login.getView().findViewById(R.id.image_viewer_image_container).getVisibility());
    }
}
