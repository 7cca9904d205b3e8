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
        toasts.show(first, true);
        toasts.show(second, true);
        toasts.show(third, true);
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
    public void hidingAWaitingToastDropsItAndHidingTheShownOneBringsUpTheNext() {
        ToastBuilder first = ToastBuilder.make(context, "first");
        ToastBuilder second = ToastBuilder.make(context, "second");
        ToastBuilder third = ToastBuilder.make(context, "third");
        toasts.show(first, true);
        toasts.show(second, true);
        toasts.show(third, true);

        toasts.show(second, false);
        assertFalse(toasts.pending.contains(second));

        toasts.show(first, false);
        assertSame(third, toasts.current);
        toasts.dismissCurrent();
        assertNull(toasts.current);
    }

    @Test
    public void whileDisabledToastsOnlyQueue() {
        toasts.enabled = false;
        ToastBuilder toast = ToastBuilder.make(context, "later");
        toasts.show(toast, true);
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
        toasts.show(other, true);
        toasts.show(toast, true);
        toasts.show(toast, true);
        assertTrue(toasts.pending.size() == 1);
    }
}
