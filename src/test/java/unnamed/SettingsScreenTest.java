package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.GraphicsMode;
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
    private final java.util.Map<String, Object> savedSettings = new java.util.HashMap<>();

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
        android.content.SharedPreferences.Editor editor = settings.preferences.edit();
        for (java.util.Map.Entry<String, Object> saved : savedSettings.entrySet()) {
            if (saved.getValue() == null) {
                editor.remove(saved.getKey());
            } else {
                editor.putInt(saved.getKey(), (Integer) saved.getValue());
            }
        }
        editor.apply();
        AppContext.getPreferences(PrefName.NEWSFEED).edit().remove("enable_news_bar").remove("notification_bar_enabled").apply();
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
        assertTrue("a card, not a strip", dialog.getView().getWidth() > activity.getWindow().getDecorView().getWidth() / 2);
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
        assertTrue("the radio ring leaves the name its row", button.getCompoundPaddingLeft() < list.getWidth() / 4);
        button.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(item.code, LocaleManager.getLanguageCode());
        assertFalse(dialog.isShowing());
        StatusButton row = (StatusButton) fragment.getView().findViewById(R.id.settings_language_button);
        assertNotNull(BrowserStart.findByText(row, LanguageNames.getName(item.code)));
        Dialog restart = ShadowDialog.getLatestDialog();
        assertTrue(restart.isShowing());
        assertNotNull(BrowserStart.findByText(restart.getWindow().getDecorView(), activity.getString(R.string.please_restart_app_to_complete)));

        // Opened again, the list shows the chosen language's row checked.
        restart.findViewById(R.id.negative_button).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        fragment.getView().findViewById(R.id.settings_language_button).performClick();
        ShadowLooper.idleMainLooper();
        ListView again = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.language_list);
        assertTrue(((RadioButton) again.getChildAt(position - again.getFirstVisiblePosition())).isChecked());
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
        assertNotNull(BrowserStart.findByText(fragment.getView().findViewById(R.id.installation_id), newId));
        assertEquals(activity.getString(R.string.clear_data_success), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearDataDialogRecreatedByARotationShowsTheNewInstallationId() {
        fragment.getView().findViewById(R.id.settings_clear_button).performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = findFragment(ClearDataDialogFragment.class).getDialog();
        ((CheckBox) dialog.findViewById(R.id.site_data_checkbox)).setChecked(true);
        dialog.findViewById(R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();

        View row = findFragment(SettingsFragment.class).getView().findViewById(R.id.installation_id);
        assertNotNull(BrowserStart.findByText(row, settings.getString("installation_id")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tickedBoxInTheClearDataDialogStaysFilledAroundItsTick() {
        fragment.getView().findViewById(R.id.settings_clear_button).performClick();
        ShadowLooper.idleMainLooper();
        CheckBox box = (CheckBox) findFragment(ClearDataDialogFragment.class).getDialog().findViewById(R.id.browsing_history_checkbox);
        box.performClick();
        Bitmap bitmap = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(bitmap));
        int filled = 0;
        int tick = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                filled += pixel == ThemeColors.resolveColor(activity, true, true) ? 1 : 0;
                tick += pixel == ThemeColors.getDisabledColor() ? 1 : 0;
            }
        }
        int side = box.getCompoundPaddingRight();
        assertTrue("the box shows filled around the tick", filled > side * side / 2);
        assertTrue("the tick shows", tick > 0);
    }

    @Test
    public void fullscreenChoiceIsSavedAndShown() {
        settings.setInt("fullscreen", 0);
        StatusButton row = (StatusButton) fragment.getView().findViewById(R.id.settings_fullscreen);
        row.performClick();
        ShadowLooper.idleMainLooper();
        RadioListDialog dialog = findFragment(RadioListDialog.class);
        String on = activity.getString(R.string.settings_option_fullscreen_on);
        View option = BrowserStart.findByText(dialog.getView(), on);
        assertNotNull(option);
        option.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(FullscreenMode.ON, settings.getFullscreen());
        assertFalse(settings.isStatusBarAtTop());
        assertTrue(BrowserStart.findByText(row, on) != null);
    }

    @Test
    public void tabPrivacyAndNewsBarRowsAreSavedAndReadBackByTheirUsers() {
        for (String key : new String[] {"tab_disposition", "personalized_ads", "save_passwords"}) {
            savedSettings.put(key, settings.preferences.getAll().get(key));
        }
        settings.setInt("personalized_ads", EnabledState.DISABLED.ordinal());
        // Tabs opened from links and bookmarks: foreground or background.
        StatusButton tabRow = (StatusButton) fragment.getView().findViewById(R.id.settings_tab_disposition);
        tabRow.performClick();
        ShadowLooper.idleMainLooper();
        String background = activity.getString(R.string.settings_option_tab_background);
        BrowserStart.findByText(findFragment(RadioListDialog.class).getView(), background).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TabDisposition.BACKGROUND, settings.getTabDisposition());
        assertNotNull(BrowserStart.findByText(tabRow, background));

        // Privacy: the ads choice is what the ad loaders ask; the row shows the chosen label.
        fragment.getView().findViewById(R.id.settings_privacy_button).performClick();
        ShadowLooper.idleMainLooper();
        View privacy = findFragment(PrivacyFragment.class).getView();
        StatusButton adsRow = (StatusButton) privacy.findViewWithTag("personalized_ads");
        assertNotNull(BrowserStart.findByText(adsRow, activity.getString(R.string.settings_option_consent_off)));
        adsRow.performClick();
        ShadowLooper.idleMainLooper();
        String allow = activity.getString(R.string.settings_option_consent_on);
        BrowserStart.findByText(findFragment(RadioListDialog.class).getView(), allow).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(EnabledState.ENABLED, settings.getPersonalizedAds());
        assertNotNull(BrowserStart.findByText(adsRow, allow));
        ((SwitchButton) privacy.findViewWithTag("save_passwords")).performClick();
        assertFalse("the password prompt offers no saving", settings.isSavePasswords());
        activity.getSupportFragmentManager().popBackStackImmediate();

        // Notifications: the news bar row opens its preview screen, whose switch turns the bar on.
        AppContext.getPreferences(PrefName.NEWSFEED).edit().putBoolean("enable_news_bar", true).apply();
        fragment.getView().findViewById(R.id.notifications_button).performClick();
        ShadowLooper.idleMainLooper();
        findFragment(NotificationSettingsFragment.class).getView().findViewById(R.id.notification_bar_status_button).performClick();
        ShadowLooper.idleMainLooper();
        SwitchButton newsBar = (SwitchButton) findFragment(NotificationBarPreviewFragment.class).getView().findViewById(R.id.apply_button);
        assertFalse(AppLifecycle.getInstance().isNewsBarEnabled());
        newsBar.performClick();
        assertTrue(AppLifecycle.getInstance().isNewsBarEnabled());
        assertTrue("the switch is usable again once the bar took the change", newsBar.isEnabled());
    }
}
