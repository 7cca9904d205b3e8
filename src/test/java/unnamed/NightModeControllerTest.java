package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.opera.android.settings.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Night mode: turning the setting on puts a dimming overlay over the activity with the stored
 * brightness; turning it off removes it; leaving the screen off for long turns it off and asks
 * again on resume; the screen receiver counts screen-off time only while the window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NightModeControllerTest {
    private Activity activity;
    private SettingsManager settings;
    private NightModeController controller;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        settings = AppInitializer.getSettingsManager();
        settings.setBoolean("night_mode", false);
        controller = new NightModeController(activity);
    }

    @Test
    public void settingOnShowsTheOverlayAndOffRemovesIt() {
        settings.setBoolean("night_mode", true);
        controller.applyNightMode();
        assertNotNull(controller.overlay.overlayView);
        assertTrue(controller.overlay.isShowing());
        assertEquals(settings.getFloat("night_mode_brightness"), controller.overlay.brightness, 0f);
        assertTrue("the setting stays on while the overlay shows", settings.isEnabled("night_mode"));

        settings.setBoolean("night_mode", false);
        controller.applyNightMode();
        assertNull(controller.overlay.overlayView);
    }

    @Test
    public void disablingRemembersToAskOnResume() {
        settings.setBoolean("night_mode_ask_on_resume", false);
        NightModeController.disableNightMode();
        assertFalse("already off: nothing to do", settings.isEnabled("night_mode_ask_on_resume"));

        settings.setBoolean("night_mode", true);
        NightModeController.disableNightMode();
        assertFalse(settings.isEnabled("night_mode"));
        assertTrue(settings.isEnabled("night_mode_ask_on_resume"));
    }

    @Test
    public void screenOffCountsAsTooLongOnlyAfterTenMinutes() {
        assertFalse(controller.isScreenOffTooLong());
        controller.screenOffTime = System.currentTimeMillis() - 9 * 60 * 1000L;
        assertFalse(controller.isScreenOffTooLong());
        controller.screenOffTime = System.currentTimeMillis() - 11 * 60 * 1000L;
        assertTrue(controller.isScreenOffTooLong());
        controller.screenReceiver.onReceive(activity, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue("ignored while the activity's window is hidden", controller.isScreenOffTooLong());

        // Robolectric's windows start hidden from the app; a device shows the activity's window.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        controller.screenReceiver.onReceive(activity, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(controller.isScreenOffTooLong());
        controller.screenReceiver.onReceive(activity, new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(controller.screenOffTime > 0);
    }

    @Test
    public void pollingTurnsNightModeOffAfterTheScreenWasOffTooLong() {
        settings.setBoolean("night_mode", true);
        controller.applyNightMode();
        controller.active = true;
        controller.screenOffTime = System.currentTimeMillis() - 11 * 60 * 1000L;
        new OverlayPollTask(controller, System.currentTimeMillis(), activity.getWindow().getDecorView()).run();
        assertFalse(controller.overlay.isShowing());
        assertFalse(settings.isEnabled("night_mode"));
        assertTrue("asks again on resume", settings.isEnabled("night_mode_ask_on_resume"));
    }
}
