package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The pipeline of the Facebook notification bar service: the notification is built on a background
 * scheduler and handed over on the main thread; a failure reaches the error callback; the last
 * item of a source can be awaited.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationPipelineTest {
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void tearDown() {
        background.shutdownNow();
    }

    private RxObservable<String> pipeline(java.util.concurrent.Callable<String> supplier,
            List<Thread> builtOn) {
        RxObservable<String> source = new SubscribeOnObservable<>(
                new CallableObservable<>(() -> {
                    builtOn.add(Thread.currentThread());
                    return supplier.call();
                }), RxScheduler.from(background));
        return new ObserveOnObservable<>(source, MainThreadScheduler.get(), RxDefaults.bufferSize());
    }

    private static void runMainUntil(List<?> list, int size) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (list.size() < size && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void itemIsBuiltInBackgroundAndDeliveredOnMainThread() throws Exception {
        List<Thread> builtOn = new CopyOnWriteArrayList<>();
        List<String> received = new CopyOnWriteArrayList<>();
        List<Thread> receivedOn = new CopyOnWriteArrayList<>();
        CallbackObserver<String> observer = new CallbackObserver<>(item -> {
            receivedOn.add(Thread.currentThread());
            received.add(item);
        }, RxCallbacks.DEFAULT_ON_ERROR, RxCallbacks.EMPTY_ACTION, RxCallbacks.emptyConsumer());

        pipeline(() -> "bar", builtOn).subscribe(observer);
        runMainUntil(received, 1);

        assertEquals(1, received.size());
        assertEquals("bar", received.get(0));
        assertSame(Looper.getMainLooper().getThread(), receivedOn.get(0));
        assertNotSame(Looper.getMainLooper().getThread(), builtOn.get(0));
        assertTrue(observer.isDisposed());
    }

    @Test
    public void failureReachesErrorCallbackAndNoItem() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        CallbackObserver<String> observer = new CallbackObserver<>(received::add, errors::add,
                RxCallbacks.EMPTY_ACTION, RxCallbacks.emptyConsumer());

        pipeline(() -> {
            throw new IllegalStateException("no bar");
        }, new CopyOnWriteArrayList<>()).subscribe(observer);
        runMainUntil(errors, 1);

        assertEquals(0, received.size());
        assertEquals(1, errors.size());
        assertEquals("no bar", errors.get(0).getMessage());
    }

    @Test
    public void disposedSubscriptionGetsNothing() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        CallbackObserver<String> observer = new CallbackObserver<>(received::add,
                RxCallbacks.DEFAULT_ON_ERROR, RxCallbacks.EMPTY_ACTION, RxCallbacks.emptyConsumer());
        pipeline(() -> "bar", new CopyOnWriteArrayList<>()).subscribe(observer);
        observer.dispose();
        background.shutdown();
        background.awaitTermination(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, received.size());
    }

    @Test
    public void lastItemOfBackgroundSourceCanBeAwaited() {
        RxObservable<String> source = new SubscribeOnObservable<>(
                new CallableObservable<>(() -> "last"), RxScheduler.from(background));
        LastItemObserver<String> last = new LastItemObserver<>();
        source.subscribe(last);
        assertEquals("last", last.awaitItem());
    }
}
