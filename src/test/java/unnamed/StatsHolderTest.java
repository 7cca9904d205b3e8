package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lifetime counters that the session report sends. */
@RunWith(RobolectricTestRunner.class)
public class StatsHolderTest {

    @Test
    public void eachLoadIsALaunchAndOnlyAChangedVersionIsAnUpdate() {
        AppContext.init(RuntimeEnvironment.application);
        SharedPreferences prefs = RuntimeEnvironment.application.getSharedPreferences("stats_test", Context.MODE_PRIVATE);

        StatsHolder first = new StatsHolder(prefs, 10);
        first.recordSession();
        first.recordSession();
        StatsHolder.Counts counts = first.getValue();
        assertEquals(1, counts.launches);
        assertEquals(2, counts.sessions);
        // A first install is no update.
        assertEquals(0, counts.updates);

        StatsHolder sameVersion = new StatsHolder(prefs, 10);
        assertEquals(2, sameVersion.getValue().launches);
        assertEquals(2, sameVersion.getValue().sessions);
        assertEquals(0, sameVersion.getValue().updates);

        StatsHolder updated = new StatsHolder(prefs, 11);
        assertEquals(3, updated.getValue().launches);
        assertEquals(1, updated.getValue().updates);
    }
}
