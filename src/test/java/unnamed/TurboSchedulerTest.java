package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The compression proxy's back-off: after repeated failures, later starts of the app skip the proxy
 * for a growing number of starts; a new app version tries it again at once.
 */
@RunWith(RobolectricTestRunner.class)
public class TurboSchedulerTest {
    private SharedPreferences prefs;
    private int versionCode;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        prefs = AppContext.getPreferences(PrefName.HTTP);
        versionCode = DeviceInfo.getOwnVersionCode(AppContext.getContext());
    }

    @Test
    public void fiveFailuresSkipTheProxyForTwoStartsThenTryItAgain() {
        prefs.edit().putInt("version", versionCode).putInt("fails", 5).putInt("skips", 0).commit();
        assertTrue(new TurboScheduler().turboDisabled);
        assertEquals(1, prefs.getInt("skips", 0));
        assertTrue(new TurboScheduler().turboDisabled);
        assertEquals(2, prefs.getInt("skips", 0));

        assertFalse(new TurboScheduler().turboDisabled);
        assertFalse(prefs.contains("skips"));
    }

    @Test
    public void fewFailuresOrANewVersionNeverSkipTheProxy() {
        prefs.edit().putInt("version", versionCode).putInt("fails", 3).commit();
        assertFalse(new TurboScheduler().turboDisabled);

        prefs.edit().putInt("version", versionCode + 1).putInt("fails", 8).commit();
        assertFalse(new TurboScheduler().turboDisabled);
        assertFalse(prefs.contains("fails"));
        assertEquals(versionCode, prefs.getInt("version", -1));
    }

    @Test
    public void aProxySuccessAfterTheBackOffForgetsTheFailures() {
        prefs.edit().putInt("version", versionCode).putInt("fails", 4).putInt("skips", 1).commit();
        TurboScheduler scheduler = new TurboScheduler();
        assertFalse(scheduler.turboDisabled);

        // The proxy loaded a request: the next start uses it at once.
        TurboScheduler.resetFailures(scheduler);
        assertFalse(prefs.contains("fails"));
        assertFalse(new TurboScheduler().turboDisabled);
    }
}
