package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.opera.android.MiniActivity;
import com.opera.android.defaultbrowser.ClearDefaultBrowserPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings' default browser button, as the started browser shows it while another browser is
 * the default one: it names that browser, and a tap shows the sheet with that browser's name,
 * whose button opens that app's settings, where its defaults are cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultBrowserSheetTest {
    /** The main menu's settings row, as the menu's code names it. */
    private static final int SETTINGS_ROW = R.id.menu_item_settings;
    private static final String OTHER = "org.example.otherbrowser";

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        // Another browser answers web links before this one.
        ResolveInfo other = new ResolveInfo();
        other.activityInfo = new ActivityInfo();
        other.activityInfo.packageName = OTHER;
        other.activityInfo.name = OTHER + ".Main";
        other.activityInfo.nonLocalizedLabel = "Other Browser";
        other.activityInfo.applicationInfo = new ApplicationInfo();
        other.activityInfo.applicationInfo.packageName = OTHER;
        other.match = IntentFilter.MATCH_CATEGORY_SCHEME;
        other.priority = 100;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nimbus.example/mobile/android")), other);
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        DefaultBrowserManager.setFromSettings(false);
        controller.pause().stop().destroy();
    }

    @Test
    public void theSettingsButtonShowsTheSheetThatOpensTheDefaultBrowsersSettings() throws Exception {
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        BrowserStart.idle();
        activity.findViewById(R.id.main_menu_panel).findViewById(SETTINGS_ROW).performClick();
        BrowserStart.idle();
        View button = activity.findViewById(R.id.settings_rate_button);
        assertNotNull(BrowserStart.findByText(button, "Default browser: Other Browser"));

        button.performClick();
        BrowserStart.idle();
        View sheet = ((SheetFragment) activity.getSupportFragmentManager().findFragmentByTag("sheet-fragment")).sheetView;
        assertTrue(sheet instanceof ClearDefaultBrowserPopup);
        assertNotNull(BrowserStart.findByText(sheet, "Other Browser"));
        sheet.findViewById(R.id.default_browser_popup_confirm_undo_button).performClick();
        BrowserStart.idle();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", OTHER, null), settings.getData());
    }
}
