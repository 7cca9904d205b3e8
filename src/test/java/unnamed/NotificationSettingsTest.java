package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.opera.android.settings.SettingsManager;
import com.opera.android.settings.SwitchButton;

/**
 * The notification settings, opened from the settings screen: which switches it offers depends
 * on the device's push support and the news source.
 */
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
        AppInitializer.getSettingsManager().preferences.edit().remove("news_notifications").apply();
        AppInitializer.getSessionTracker().profileListener.onValueChanged(null);
    }

    /** Opens the notification settings from the settings screen; returns the screen's view. */
    private View openNotificationSettings() {
        activity.show(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.notifications_button).performClick();
        ShadowLooper.idleMainLooper();
        View screen = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationSettingsFragment && f.getView() != null) {
                screen = f.getView();
            }
        }
        return screen;
    }

    @Test
    public void theNewsSwitchIsSavedAndReadBackWhereNewsPushesAreLetThrough() {
        // The news edition has come (as the profile manager hands it on): its language is one of
        // the news feed's, so the news feed is the start page's news source.
        Language english = new Language("us", "en");
        AppInitializer.getSessionTracker().profileListener.onValueChanged(new Suggestions(
                java.util.Collections.emptyMap(), java.util.Collections.singleton(english),
                java.util.Collections.<Language>emptySet(), english, null, english));
        SettingsManager settings = AppInitializer.getSettingsManager();
        SwitchButton news = (SwitchButton) openNotificationSettings().findViewById(R.id.newsfeed_switch);
        assertTrue(news.isShown());
        assertTrue(news.isChecked());

        news.performClick();
        ShadowLooper.idleMainLooper();
        // What the push dispatcher asks before it lets a news push through.
        assertFalse(settings.isNewsNotificationsEnabled());

        // The screen shown again reads the switch back from the settings (not from its view).
        news.setCheckedQuietly(true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(news.isChecked());
    }

    @Test
    public void withPushTheScreenOffersPushSettings() {
        activity.show(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.notifications_button).performClick();
        ShadowLooper.idleMainLooper();
        View screen = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationSettingsFragment) {
                screen = f.getView();
            }
        }
        // The device's Play services, and so its push service, work.
        assertTrue(AppContext.getPushManager().playServicesAvailable);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.settings_push_switch).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.opera_row).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.newsfeed_row).getVisibility());
        // The news switch waits for the news feed to be the start page's news source.
        assertEquals(View.GONE, screen.findViewById(R.id.newsfeed_switch).getVisibility());
    }
}
