package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.opera.android.settings.SettingsManager;
import com.opera.android.undo.OperaUndoBarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The snackbar that other parts open with a ToastBuilder: it shows the message and the action,
 * the action runs the callback's action, and a snackbar left alone goes away after its time and
 * tells the callback so; snackbars come up one after another.
 */
@RunWith(RobolectricTestRunner.class)
public class SnackbarTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;
    private SettingsManager settings;
    private OperaUndoBarView bar;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        settings = AppInitializer.getSettingsManager();
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
        bar = (OperaUndoBarView) activity.toasts.undoBarView.undoBarView;
        settings.setBoolean("night_mode", false);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void nightModeSnackbarActionTurnsNightModeOn() {
        NightModeController controller = new NightModeController(activity);
        controller.showEnableDialog();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(activity.getString(R.string.night_mode_description), bar.messageView.getText().toString());
        assertEquals(activity.getString(R.string.night_mode_enable_dialog_positive_button), bar.actionButton.getText().toString());

        bar.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.isEnabled("night_mode"));
        assertTrue(controller.overlay.isShowing());
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aSnackbarWhoseActionIsTakenIsNotAlsoToldItWentAwayWithoutIt() {
        final boolean[] told = new boolean[2];   // gone without action, action
        ToastBuilder.make(activity, "only", 2000).setMessage("Act", 0, new ToastCallback() {
            @Override
            public void onShow() {
                told[0] = true;
            }

            @Override
            public boolean onDismiss() {
                told[1] = true;
                return true;
            }
        }).show(false);
        ShadowLooper.idleMainLooper();

        bar.actionButton.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(told[1]);
        assertFalse(told[0]);
        assertNull(activity.toasts.currentItem);
    }

    @Test
    public void snackbarLeftAloneGoesAwayWithoutItsActionAndTheNextComesUp() {
        final boolean[] told = new boolean[2];   // gone without action, action
        ToastBuilder first = ToastBuilder.make(activity, "first", 2000).setMessage("Act", 0, new ToastCallback() {
            @Override
            public void onShow() {
                told[0] = true;
            }

            @Override
            public boolean onDismiss() {
                told[1] = true;
                return true;
            }
        });
        first.show(false);
        ToastBuilder.make(activity, "second", 2000).show(false);
        ShadowLooper.idleMainLooper();
        assertEquals("first", bar.messageView.getText().toString());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(told[0]);
        assertFalse(told[1]);
        assertEquals("second", ((TextView) bar.messageView).getText().toString());
        assertEquals("a snackbar without action shows no button", View.GONE, bar.actionButton.getVisibility());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(activity.toasts.currentItem);
    }
}
