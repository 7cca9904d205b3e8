package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.opera.android.MiniActivity;
import com.opera.android.custom_views.RadioButton;
import com.opera.android.custom_views.SimpleWebviewWrapper;
import com.opera.android.settings.SettingsManager;
import com.opera.android.sync.NativeSyncManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Part ui's jobs as the started browser reaches them: the main menu's night mode row, and its
 * settings row opening the settings screen, whose rows open the language dialog, the theme sheet,
 * the terms page and the data savings screen with its popup of modes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiFromTheBrowserTest {
    /** The main menu's rows, as the menu's code names them. */
    private static final int NIGHT_MODE_ROW = R.id.menu_item_night_mode;
    private static final int SETTINGS_ROW = R.id.menu_item_settings;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;
    private final SettingsManager settings = AppInitializer.getSettingsManager();

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TurboStart.awaitEnd();
        controller.pause().stop().destroy();
        // A restart's account flush shuts the sync engine down; the tests after this one need it up.
        Field shutDown = NativeSyncManager.class.getDeclaredField("shutDown");
        shutDown.setAccessible(true);
        shutDown.setBoolean(null, false);
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /** Opens the main menu with the bottom bar's menu button and returns the row. */
    private View menuRow(int row) {
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        idle();
        return activity.findViewById(R.id.main_menu_panel).findViewById(row);
    }

    /** Opens the settings screen from the main menu and returns it. */
    private SettingsFragment openSettings() {
        menuRow(SETTINGS_ROW).performClick();
        idle();
        return find(SettingsFragment.class);
    }

    private <T> T find(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void languageChosenInTheSettingsIsSavedTheRestartPromptEndsTheAppAndItsResourcesTakeItAtTheNextStart() {
        SettingsFragment screen = openSettings();
        screen.getView().findViewById(R.id.settings_language_button).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.language_list);
        LanguageListAdapter adapter = (LanguageListAdapter) list.getAdapter();
        int position = adapter.getCount() - 1;
        while (adapter.getLanguageItem(position).hasNoLocale() || position == adapter.selectedPosition) {
            position--;
        }
        LanguageItem item = adapter.getLanguageItem(position);
        ((RadioButton) adapter.getView(position, null, list)).performClick();
        idle();
        assertEquals(item.code, LocaleManager.getLanguageCode());

        // The prompt to restart: its OK ends the app (the activity finishes, the process is killed).
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // The next start of the app builds its resources anew: they take the saved language.
        Locale before = Locale.getDefault();
        try {
            LocalizedResources resources = new LocalizedResources(activity.getApplication().getBaseContext().getResources());
            assertEquals(LocaleManager.tagToLocale(item.code), resources.getConfiguration().locale);
        } finally {
            LocaleManager.applyLocaleTo(activity.getApplication().getBaseContext().getResources(), before);
        }
    }

    @Test
    public void themeChosenInTheSettingsSheetRecoloursTheBrowser() {
        settings.setAppTheme(ThemeColor.RED);
        try {
            openSettings().getView().findViewById(R.id.settings_themes_button).performClick();
            idle();
            View blue = activity.getWindow().getDecorView().findViewById(R.id.option2);
            assertNotNull("the theme sheet is shown over the settings", blue);
            blue.performClick();
            idle();

            assertEquals(ThemeColor.BLUE, settings.getAppTheme());
            assertEquals(activity.getResources().getColor(R.color.blue_main), ThemeColors.getPrimaryColor());
        } finally {
            settings.setAppTheme(ThemeColor.RED);
        }
    }

    @Test
    public void nightModeRowOfTheMenuDimsTheBrowserAndTurnsItBack() {
        ShadowSettings.setCanDrawOverlays(true);
        settings.setBoolean("night_mode", false);
        View row = menuRow(NIGHT_MODE_ROW);
        row.performClick();
        idle();
        assertTrue(settings.isEnabled("night_mode"));
        assertTrue(activity.nightMode.controller.overlay.isShowing());

        row.performClick();
        idle();
        assertFalse(settings.isEnabled("night_mode"));
        assertFalse(activity.nightMode.controller.overlay.isShowing());
    }

    @Test
    public void termsRowOfTheSettingsShowsTheTermsPage() {
        openSettings().getView().findViewById(R.id.settings_tos_button).performClick();
        idle();
        SettingsContainerFragment screen = find(SettingsContainerFragment.class);
        assertNotNull("the row opens the document's screen", screen);
        LegalDocumentFragment document = (LegalDocumentFragment) screen.getChildFragmentManager().findFragmentById(R.id.settings_content);
        assertEquals(LegalDocumentFragment.termsArguments().getString("url"),
                shadowOf(document.webview.webView).getLastLoadedUrl());
    }

    @Test
    public void fullScreenContentOfTheTermsPageShowsInPlaceOfThePageUntilItIsHidden() {
        openSettings().getView().findViewById(R.id.settings_tos_button).performClick();
        idle();
        SimpleWebviewWrapper wrapper = ((LegalDocumentFragment) find(SettingsContainerFragment.class)
                .getChildFragmentManager().findFragmentById(R.id.settings_content)).webview;
        View video = new View(activity);
        boolean[] hidden = new boolean[1];
        wrapper.bridge.onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(SimpleWebviewWrapper.getPlaceholder(wrapper), video.getParent());
        assertEquals(View.VISIBLE, SimpleWebviewWrapper.getPlaceholder(wrapper).getVisibility());
        assertEquals(View.GONE, wrapper.webView.getVisibility());

        wrapper.bridge.onHideCustomView();
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, wrapper.webView.getVisibility());
    }

    @Test
    public void dataSavingsModeChosenInItsPopupIsSaved() {
        try {
            openSettings().getView().findViewById(R.id.settings_data_savings_button).performClick();
            idle();
            DataSavingsFragment screen = find(DataSavingsFragment.class);
            assertNotNull("the settings row opens the data savings screen", screen);
            screen.getView().findViewById(R.id.compression_mode_button).performClick();
            idle();
            // The browser shows the popup over its content, next to the row; one row per mode.
            View popup = (View) activity.popupCoordinator.popupHost.current;
            View turbo = popup.findViewById(R.string.compression_option_turbo);
            assertNotNull(popup.findViewById(R.string.compression_option_no_compression));
            turbo.performClick();
            idle();

            assertEquals(CompressionMode2.TURBO, settings.getCompressionMode());
        } finally {
            settings.applyCompressionMode(CompressionMode2.AUTO);
        }
    }
}
