package com.opera.android.notifications.favoritebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.opera.android.settings.SwitchButton;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContext;
import unnamed.CachedInfo;
import unnamed.ContextHelper;
import unnamed.DiscoverCategoriesSetting;
import unnamed.InfoKey;
import unnamed.NotificationBarSettingsFragment;
import androidx.work.OneTimeWorkRequest;
import unnamed.R;
import unnamed.SettingsFragment;
import unnamed.UiHostActivity;
import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;

/**
 * The favorites bar in the notification area, once the server's settings offer it: switched on in
 * the notification settings it schedules its periodic refresh worker with the work manager;
 * switched off it cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesBarRefreshWorkerTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The work manager of an earlier test's application would be replaced (its work dropped)
        // as soon as anything sets it up for this one, e.g. an upload of the usage stats.
        ContextHelper.initialize(RuntimeEnvironment.getApplication());
        DiscoverCategoriesSetting.getInstance();
        assertTrue(CachedInfo.deliver(InfoKey.RECOMMENDED_SETTINGS, settings(262144)));
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        assertTrue(CachedInfo.deliver(InfoKey.RECOMMENDED_SETTINGS, settings(0)));
        WorkManager.getInstance().cancelUniqueWork("FavoriteBarRefreshWorker");
    }

    /** The server's settings with only these options (262144: the favorites bar). */
    private static byte[] settings(int options) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(0);
        out.writeByte(0);
        out.writeUTF("");
        out.writeByte(0);
        out.writeInt(options);
        return bytes.toByteArray();
    }

    /** Whether refresh work of the bar is queued (KEEP then takes no other). */
    private static boolean refreshScheduled() {
        boolean taken = WorkManager.getInstance().beginUniqueWork("FavoriteBarRefreshWorker", ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(FavoritesBarRefreshWorker.class).build()).getResult();
        if (taken) {
            WorkManager.getInstance().cancelUniqueWork("FavoriteBarRefreshWorker");
        }
        return !taken;
    }

    @Test
    public void theBarsSwitchSchedulesAndCancelsItsPeriodicRefresh() {
        activity.show(SettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.notifications_button).performClick();
        ShadowLooper.idleMainLooper();
        View background = activity.findViewById(R.id.background_status_button);
        assertEquals(View.VISIBLE, background.getVisibility());
        background.performClick();
        ShadowLooper.idleMainLooper();
        SwitchButton bar = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NotificationBarSettingsFragment) {
                bar = (SwitchButton) f.getView().findViewById(R.id.apply_button);
            }
        }
        assertTrue(bar.isChecked());

        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(refreshScheduled());
        bar.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(refreshScheduled());
    }

    @Test
    public void theBarsSwitchCanBeUsedAgainOnceSwitchedOn() {
        activity.show(NotificationBarSettingsFragment.newInstance());
        ShadowLooper.idleMainLooper();
        SwitchButton bar = (SwitchButton) activity.findViewById(R.id.apply_button);
        bar.performClick();
        ShadowLooper.idleMainLooper();
        bar.performClick();
        ShadowLooper.idleMainLooper();
        // With no favorites in the bar there is nothing to show, yet the switch answers again.
        assertTrue(bar.isChecked());
        assertTrue(bar.isEnabled());
    }
}
