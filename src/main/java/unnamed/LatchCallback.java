package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Forwards each value and then counts the latch down, so a waiting thread resumes only after the
 * delegate has returned.
 */
public final class LatchCallback<T> implements Callback2<T> {
    private final Callback2<T> delegate;
    private final CountDownLatch latch;

    public LatchCallback(CountDownLatch latch, Callback2<T> delegate) {
        this.delegate = delegate;
        this.latch = latch;
    }

    @Override
    public final void accept(T value) {
        this.delegate.accept(value);
        this.latch.countDown();
    }
}
