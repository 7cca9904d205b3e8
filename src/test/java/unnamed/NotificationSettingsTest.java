package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void explore() {
        activity.show(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.notifications_button).performClick();
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) System.out.println("FRAG " + f);
        for (int id : new int[]{R.id.newsfeed_switch, R.id.opera_switch, R.id.notification_bar_status_button, R.id.background_status_button, R.id.opera_row, R.id.newsfeed_row, R.id.settings_push_switch, R.id.set_in_fb}) {
            View v = activity.findViewById(id);
            System.out.println("ID " + activity.getResources().getResourceEntryName(id) + " " + (v == null ? "null" : v.getClass().getSimpleName() + " vis=" + v.getVisibility()));
        }
        System.out.println("PUSH " + AppContext.getPushManager().playServicesAvailable + " flag " + AppInitializer.getLeanplumConfig().operaNotifications.isEnabled());
    }
}
