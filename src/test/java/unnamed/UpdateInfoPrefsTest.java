package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored update info that the update check compares each answer with. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoPrefsTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("update_info", Context.MODE_PRIVATE);
    }

    private static UpdateCheckResult build(long version, String apk) {
        return new UpdateCheckResult(86400, false, true, version, apk, 5, 3, "sum", true, 1);
    }

    @Test
    public void onlyAChangedAnswerCountsAndTheInfoSurvivesARestart() throws Exception {
        UpdateInfoPrefs store = new UpdateInfoPrefs(prefs());
        // Before any check: 24 hours, checks on mobile allowed, no version offered.
        assertEquals(86400, store.getInfo().checkFrequency);
        assertTrue(store.getInfo().allowChecksOnMobile);
        assertFalse(store.getInfo().hasApk());
        assertEquals(0, store.getLastChecked());

        assertTrue(store.setInfo(build(200, "https://example.invalid/a.apk")));
        long firstCheck = store.getLastChecked();
        assertTrue(firstCheck > 0);

        Thread.sleep(5);
        // The same answer again changes nothing but the time of the check.
        assertFalse(store.setInfo(build(200, "https://example.invalid/a.apk")));
        assertTrue(store.getLastChecked() > firstCheck);
        assertTrue(store.setInfo(build(201, "https://example.invalid/a.apk")));

        UpdateInfoPrefs restarted = new UpdateInfoPrefs(prefs());
        assertEquals(build(201, "https://example.invalid/a.apk"), restarted.getInfo());
        assertEquals(store.getLastChecked(), restarted.getLastChecked());
    }
}
