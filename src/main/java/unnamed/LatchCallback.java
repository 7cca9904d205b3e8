/*
 * Passes each value to the delegate and only then counts the latch down, so a waiting thread
 * resumes after the delegate has returned.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback<T> implements ValueConsumer<T> {
    private final ValueConsumer<T> delegate;
    private final CountDownLatch latch;

    public LatchCallback(CountDownLatch latch, ValueConsumer<T> delegate) {
        this.delegate = delegate;
        this.latch = latch;
    }

    @Override
    public final void accept(T value) {
        this.delegate.accept(value);
        this.latch.countDown();
    }
}
