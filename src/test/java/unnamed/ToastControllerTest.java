package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's toasts come up one at a time, in the order they were shown. */
@RunWith(RobolectricTestRunner.class)
public class ToastControllerTest {
    private Context context;
    private ToastController toasts;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        toasts = new ToastController(context);
    }

    @Test
    public void toastsWaitForTheOneThatIsUpAndComeUpInOrder() {
        ToastBuilder first = ToastBuilder.make(context, "first", 1000);
        ToastBuilder second = ToastBuilder.make(context, "second", 1000);
        ToastBuilder third = ToastBuilder.make(context, "third", 1000);
        toasts.show(first, false);
        toasts.show(second, false);
        toasts.show(third, false);
        assertSame(first, toasts.current);
        assertTrue(first.showing);

        toasts.dismiss(first);
        assertSame(second, toasts.current);
        assertFalse(first.showing);

        // When its time is over the next one comes up by itself.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertSame(third, toasts.current);
    }

    @Test
    public void anImmediateToastTakesTheShownOnesPlaceAheadOfTheWaitingOnes() {
        ToastBuilder first = ToastBuilder.make(context, "first");
        ToastBuilder second = ToastBuilder.make(context, "second");
        ToastBuilder urgent = ToastBuilder.make(context, "urgent");
        toasts.show(first, false);
        toasts.show(second, false);

        toasts.show(urgent, true);
        assertSame(urgent, toasts.current);
        assertFalse(first.showing);
        assertSame(second, toasts.pending.peek());
        toasts.dismissCurrent();
        assertSame(second, toasts.current);
        toasts.dismissCurrent();
        assertNull(toasts.current);
    }

    @Test
    public void whileDisabledToastsOnlyQueue() {
        toasts.enabled = false;
        ToastBuilder toast = ToastBuilder.make(context, "later");
        toasts.show(toast, false);
        assertNull(toasts.current);
        assertTrue(toasts.hasPending());

        toasts.enabled = true;
        toasts.showNext();
        assertSame(toast, toasts.current);
    }

    @Test
    public void aToastShownTwiceIsQueuedOnce() {
        ToastBuilder toast = ToastBuilder.make(context, "once");
        ToastBuilder other = ToastBuilder.make(context, "other");
        toasts.show(other, false);
        toasts.show(toast, false);
        toasts.show(toast, false);
        assertTrue(toasts.pending.size() == 1);
    }
}
