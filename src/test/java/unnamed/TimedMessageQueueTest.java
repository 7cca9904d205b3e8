package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The timed message queue: a current message whose timeout fires is no longer active.
 */
@RunWith(RobolectricTestRunner.class)
public class TimedMessageQueueTest {
    @Test
    public void currentMessageExpiresWhenItsTimeoutFires() {
        TimedMessageQueue queue = TimedMessageQueue.getInstance();
        TimedMessageClient client = new TimedMessageClient() {
        };
        WeakCallbackRef callback = new WeakCallbackRef();
        callback.target = new WeakReference<>(client);
        callback.refCount = -1;
        synchronized (queue.lock) {
            queue.current = callback;
            queue.scheduleTimeout(callback);
        }
        assertTrue(queue.isActive(client));

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(queue.isActive(client));
    }
}
