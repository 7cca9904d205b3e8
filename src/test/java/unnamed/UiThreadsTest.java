package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Running work on the main thread and waiting for it. */
@RunWith(RobolectricTestRunner.class)
public class UiThreadsTest {
    @Test
    public void runningOnTheMainThreadAndWaitingFromItRunsTheTaskAtOnce() {
        UiThreads.init();
        assertTrue(UiThreads.isMainThread());
        final List<String> done = new ArrayList<>();

        // Called on the main thread, waiting for the task there must not hang: it runs at once.
        UiThreads.runOnMainSync(new Runnable() {
            @Override
            public void run() {
                done.add("ran");
            }
        });

        assertEquals(1, done.size());
    }

    @Test(timeout = 10000)
    public void waitingForAResultFromTheMainThreadRunsTheTaskAtOnce() throws Exception {
        // Called on the main thread, waiting for the result there must not hang.
        String result = UiThreads.runOnMainAndWait(new ResultRunnable<String>() {
            @Override
            public String compute() {
                return "done";
            }
        });

        assertEquals("done", result);
    }
}
