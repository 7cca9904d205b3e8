package com.opera.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.settings.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppInitializer;
import unnamed.BrowserStart;
import unnamed.TurboStart;

/** The browser's main menu, opened from the bottom bar's menu button of the started program. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OperaMenuTest {
    /** The rows' ids, as the menu's code names them. */
    private static final int EXIT_ROW = R.id.menu_item_exit;
    private static final int NIGHT_MODE_ROW = R.id.menu_item_night_mode;
    private static final int TABS_BUTTON = R.id.menu_button_tabs;

    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() throws Exception {
        TurboStart.awaitEnd();
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /** Opens the main menu with the bottom bar's menu button. */
    private OperaMenu openMenu() {
        activity.findViewById(R.id.toolbar_menu_button).performClick();
        idle();
        return (OperaMenu) activity.findViewById(R.id.main_menu_panel);
    }

    @Test
    public void theMenuButtonOpensTheMenuWithItsRowsAndTheExitRowEndsTheBrowser() {
        OperaMenu menu = openMenu();
        assertEquals(View.VISIBLE, menu.getVisibility());
        ViewGroup rows = (ViewGroup) menu.findViewById(R.id.main_menu_items);
        View exit = rows.findViewById(EXIT_ROW);
        assertEquals(activity.getString(R.string.menu_item_exit),
                ((TextView) exit.findViewById(R.id.label)).getText().toString());

        exit.performClick();
        idle();

        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(activity.isFinishing());
    }

    /** The menu's tabs button shows the tab gallery (back leaves it). */
    @Test
    public void theTabsButtonShowsTheTabGallery() throws Exception {
        openMenu().findViewById(TABS_BUTTON).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.tabGallery.getVisibility());
        activity.onBackPressed();
        BrowserStart.galleryFrames(activity, 60, true);
    }

    /** Night mode changed before any tab or news event reached the menu; its row follows the setting. */
    @Test
    public void theNightModeRowFollowsAChangeMadeBeforeTheMenuOpenedAndTogglesIt() {
        SettingsManager settings = AppInitializer.getSettingsManager();
        settings.setBoolean("night_mode", true);
        idle();

        View nightMode = openMenu().findViewById(NIGHT_MODE_ROW);
        nightMode.performClick();
        assertFalse(settings.isEnabled("night_mode"));
        nightMode.performClick();
        assertTrue(settings.isEnabled("night_mode"));
        settings.setBoolean("night_mode", false);
    }
}
