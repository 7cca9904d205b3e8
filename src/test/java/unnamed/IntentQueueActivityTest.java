package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntentQueueActivityTest {
    public static class FlowActivity extends IntentQueueActivity {
        final List<Intent> handedOver = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onQueuedIntent(Intent intent) {
            handedOver.add(intent);
        }
    }

    @Test
    public void queuedIntentsAreHandedOverInOrderWhenTheFlowFinishes() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/first"));
        ActivityController<FlowActivity> controller =
                Robolectric.buildActivity(FlowActivity.class, launch).setup();
        FlowActivity activity = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/second")));
        assertTrue(activity.handedOver.isEmpty());

        activity.finishQueued(true);

        assertEquals(2, activity.handedOver.size());
        assertEquals("http://example.com/first", activity.handedOver.get(0).getDataString());
        assertEquals("http://example.com/second", activity.handedOver.get(1).getDataString());
        assertTrue(activity.isFinishing());

        // Once finishing, a new intent is handed over at once instead of being queued.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/third")));
        assertEquals(3, activity.handedOver.size());
    }

    @Test
    public void resumingTheFlowReachesItsStartStage() {
        // 64 is the stage of the start that the first-run activity reaches when it resumes.
        Robolectric.buildActivity(FlowActivity.class).setup();
        assertTrue(TaskScheduler.isAvailable(64));
    }

    @Test
    public void workWaitsForEveryStageItNeedsAndRunsOnce() {
        final List<String> ran = new ArrayList<>();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                ran.add("task");
            }
        };
        Runnable cancelled = new Runnable() {
            @Override
            public void run() {
                ran.add("cancelled");
            }
        };
        // Stages 1 << 26 to 1 << 28 are not used by the app.
        TaskScheduler.post(task, 1 << 26 | 1 << 27);
        TaskScheduler.post(cancelled, 1 << 28);
        TaskScheduler.cancel(cancelled);

        TaskScheduler.signal(1 << 26);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.isEmpty());
        assertFalse(TaskScheduler.isAvailable(1 << 26 | 1 << 27));

        TaskScheduler.recordPhase(1 << 27 | 1 << 28);
        TaskScheduler.signal(1 << 27);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ran.size());
        assertEquals("task", ran.get(0));
    }
}
