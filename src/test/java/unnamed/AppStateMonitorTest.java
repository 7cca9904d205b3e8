package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app goes to the background when its last started activity stops, and comes back with the
 * first one that starts; the ads pause their requests through it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateMonitorTest {
    @Test
    public void onlyTheFirstStartAndTheLastStopChangeTheAppState() {
        AppStateMonitor monitor = new AppStateMonitor(RuntimeEnvironment.getApplication());
        final List<Boolean> states = new ArrayList<>();
        AppStateListener listener = states::add;
        monitor.addListener(listener);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start();
        first.stop();
        second.stop();
        assertEquals(Arrays.asList(true, false), states);

        monitor.removeListener(listener);
        first.start();
        assertEquals(2, states.size());
    }

    @Test
    public void anActivityStartedBeforeTheMonitorStillSendsTheAppToTheBackground() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        AppStateMonitor monitor = new AppStateMonitor(RuntimeEnvironment.getApplication());
        final List<Boolean> states = new ArrayList<>();
        monitor.addListener(states::add);

        activity.stop();
        activity.start();
        assertEquals(Arrays.asList(false, true), states);
    }
}
