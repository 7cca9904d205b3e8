package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.opera.android.custom_views.CheckBox;
import com.opera.android.custom_views.RadioButton;
import com.opera.android.settings.AdblockButton;
import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.StatusButton;
import com.opera.android.settings.SwitchButton;
import com.opera.android.settings.ThemeChooserPopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen and what its rows open (choice dialogs, the night mode dialog, the theme
 * sheet, the language list, the data savings and text screens, the clear data dialog): each
 * change is saved in the settings, read back by the code that uses it, and shown on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;
    private SettingsManager settings;
    private SettingsFragment fragment;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        settings = AppInitializer.getSettingsManager();
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
        fragment = SettingsFragment.newInstance();
        activity.show(fragment);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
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

    private <T> T findFragment(Class<T> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void nightModeRowOpensTheDialogWhoseSwitchTurnsOnTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        settings.setBoolean("night_mode", false);
        NightMode nightMode = new NightMode(activity.getWindow());
        fragment.getView().findViewById(R.id.settings_speed_dial_enable_toggle).performClick();
        ShadowLooper.idleMainLooper();
        NightModeDialog dialog = findFragment(NightModeDialog.class);
        SwitchButton nightSwitch = (SwitchButton) dialog.getView().findViewById(R.id.night_mode_switch);
        assertFalse(nightSwitch.isChecked());
        View sunset = dialog.getView().findViewById(R.id.sunset_activation_switch);
        assertFalse("sunset can't be changed while night mode is off", sunset.isEnabled());

        nightSwitch.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isEnabled("night_mode"));
        assertTrue(sunset.isEnabled());
        nightMode.apply();
        assertTrue(nightMode.controller.overlay.isShowing());

        nightSwitch.performClick();
        nightMode.apply();
        assertFalse(nightMode.controller.overlay.isShowing());
    }

    @Test
    public void withoutOverlayPermissionNightModeAsksForItFirstAndTheGrantClosesTheQuestion() {
        ShadowSettings.setCanDrawOverlays(false);
        fragment.getView().findViewById(R.id.settings_speed_dial_enable_toggle).performClick();
        ShadowLooper.idleMainLooper();
        OverlayPermissionDialog question = findFragment(OverlayPermissionDialog.class);
        assertTrue(question.getDialog().isShowing());
        assertNull(findFragment(NightModeDialog.class));

        ShadowSettings.setCanDrawOverlays(true);   // granted in the system's settings
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(findFragment(OverlayPermissionDialog.class));
    }

    @Test
    public void themeChosenInTheSheetIsSavedCheckedAndRecoloursTheScreen() {
        settings.setAppTheme(ThemeColor.RED);
        // The sheet stays queued: showing it needs the browser activity's dimmer.
        activity.popupCoordinator.ready = true;
        fragment.getView().findViewById(R.id.settings_themes_button).performClick();
        SheetHolder queued = activity.popupCoordinator.sheetQueue.pollNext();
        ThemeChooserPopup sheet = (ThemeChooserPopup) activity.getLayoutInflater().inflate(queued.layoutRes, null);
        sheet.reset();   // open, as after its opening animation
        sheet.findViewById(R.id.option2).performClick();
        assertEquals(ThemeColor.BLUE, settings.getAppTheme());

        ThemeColors.refreshTheme(activity);   // what the browser does when app_theme changes
        int blue = activity.getResources().getColor(R.color.blue_main);
        assertEquals(blue, ThemeColors.getPrimaryColor());
        ColorDrawable picker = (ColorDrawable) fragment.getView().findViewById(R.id.settings_theme_picker_container).getBackground();
        assertEquals(ThemeColors.getPrimaryDarkColor(), picker.getColor());
        assertNotNull("the chosen theme is checked", ((ImageView) sheet.findViewById(R.id.option2)).getDrawable());
        assertNull(((ImageView) sheet.findViewById(R.id.option1)).getDrawable());
    }

    @Test
    public void languageChosenInTheDialogIsSavedShownAndAsksForARestart() {
        fragment.getView().findViewById(R.id.settings_language_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.language_list);
        LanguageListAdapter adapter = (LanguageListAdapter) list.getAdapter();
        int position = adapter.getCount() - 1;
        while (adapter.getLanguageItem(position).hasNoLocale() || position == adapter.selectedPosition) {
            position--;
        }
        LanguageItem item = adapter.getLanguageItem(position);
        RadioButton button = (RadioButton) list.getAdapter().getView(position, null, list);
        button.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(item.code, LocaleManager.getLanguageCode());
        assertFalse(dialog.isShowing());
        StatusButton row = (StatusButton) fragment.getView().findViewById(R.id.settings_language_button);
        assertNotNull(findByText(row, LanguageNames.getName(item.code)));
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertNotNull(findByText(restart.getWindow().getDecorView(), activity.getString(R.string.please_restart_app_to_complete)));
    }

    @Test
    public void dataSavingsScreenTurnsAdBlockingOnAndTellsItNeedsCompression() {
        settings.applyCompressionMode(CompressionMode2.NO_COMPRESSION);
        settings.setAdBlocking(false);
        fragment.getView().findViewById(R.id.settings_data_savings_button).performClick();
        ShadowLooper.idleMainLooper();
        DataSavingsFragment dataSavings = findFragment(DataSavingsFragment.class);
        AdblockButton adblock = (AdblockButton) dataSavings.getView().findViewById(R.id.adblock_button);
        assertTrue(adblock.showSwitch);

        adblock.toggle.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isAdBlockingEnabled());
        assertEquals("blocking works only with compression", activity.getString(R.string.obml_ad_blocking_note),
                activity.toasts.currentItem.text.toString());
    }

    @Test
    public void textScreenSwitchTurnsTextWrapOff() {
        settings.setBoolean("text_wrap", true);
        fragment.getView().findViewById(R.id.settings_article_button).performClick();
        ShadowLooper.idleMainLooper();
        ArticleDisplayFragment text = findFragment(ArticleDisplayFragment.class);
        SwitchButton wrap = (SwitchButton) text.getView().findViewById(R.id.setting_group_text_wrap);
        assertTrue(wrap.isChecked());

        wrap.performClick();
        assertEquals(TextWrapMode.NEVER, settings.getTextWrapMode());
    }

    @Test
    public void clearDataDialogClearsHistoryAndSiteDataAndShowsTheNewInstallationId() {
        HistoryManager history = AppContext.getHistoryService();
        history.recordVisit("Example", "https://example.com/", "");
        settings.setString("geolocation_allow_list", "https://example.com");
        String oldId = settings.getString("installation_id");
        fragment.getView().findViewById(R.id.settings_clear_button).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = findFragment(ClearDataDialogFragment.class).getDialog();
        ((CheckBox) dialog.findViewById(R.id.browsing_history_checkbox)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.site_data_checkbox)).setChecked(true);
        dialog.findViewById(R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(history.getEntries().isEmpty());
        assertEquals("", settings.getString("geolocation_allow_list"));
        String newId = settings.getString("installation_id");
        assertFalse(newId.equals(oldId));
        assertNotNull(findByText(fragment.getView().findViewById(R.id.installation_id), newId));
        assertEquals(activity.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fullscreenChoiceIsSavedAndShown() {
        settings.setInt("fullscreen", 0);
        StatusButton row = (StatusButton) fragment.getView().findViewById(R.id.settings_fullscreen);
        row.performClick();
        ShadowLooper.idleMainLooper();
        RadioListDialog dialog = findFragment(RadioListDialog.class);
        String on = activity.getString(2131362718);
        View option = findByText(dialog.getView(), on);
        assertNotNull(option);
        option.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(FullscreenMode.ON, settings.getFullscreen());
        assertFalse(settings.isStatusBarAtTop());
        assertTrue(findByText(row, on) != null);
    }
}
