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
    public void resultOfALaunchReachesItsCallbackOnce() {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivityTest.Activity.class).setup().get();
        List<Object[]> results = new ArrayList<>();
        Intent capture = new Intent("android.media.action.IMAGE_CAPTURE");

        assertTrue(activity.intentLauncher.launch(capture,
                (launcher, resultCode, data) -> results.add(new Object[] {launcher, resultCode, data})));

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", started.intent.getAction());
        assertTrue(started.requestCode >= 2000 && started.requestCode < 2100);

        Intent data = new Intent().putExtra("picked", "photo.jpg");
        shadow.receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(1, results.size());
        assertSame(activity.intentLauncher, results.get(0)[0]);
        assertEquals(Activity.RESULT_OK, results.get(0)[1]);
        assertSame(data, results.get(0)[2]);

        // A second result for the same code finds no callback any more.
        assertFalse(activity.intentLauncher.onActivityResult(started.requestCode, Activity.RESULT_OK, data));
        assertEquals(1, results.size());
    }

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
