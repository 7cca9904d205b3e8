package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starting an activity for a result (a file chooser, a capture) and getting the result back. */
@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {
    @Test
    public void requestCodesCycleThroughAHundred() {
        int first = IntentLauncher.nextRequestCode();
        for (int i = 1; i < 100; i++) {
            int code = IntentLauncher.nextRequestCode();
            assertTrue(code >= 2000 && code < 2100);
            assertTrue(code != first);
        }
        assertEquals(first, IntentLauncher.nextRequestCode());
    }
}
