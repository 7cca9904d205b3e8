package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Observer that keeps the last item of a stream; awaitItem blocks until the stream ends.
 */
public final class LastItemObserver<T> implements RxObserver<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile RxDisposable upstream;
    private volatile T item;
    private volatile Throwable error;

    @Override
    public void onSubscribe(RxDisposable disposable) {
        upstream = disposable;
    }

    @Override
    public void onNext(T value) {
        item = value;
    }

    @Override
    public void onError(Throwable e) {
        item = null;
        error = e;
        done.countDown();
    }

    @Override
    public void onComplete() {
        done.countDown();
    }

    /**
     * Returns the last item, or null if the stream ended without one; a stream error is thrown.
     */
    public T awaitItem() {
        try {
            done.await();
        } catch (InterruptedException e) {
            if (upstream != null) {
                upstream.dispose();
            }
            throw new RuntimeException(e);
        }
        if (error != null) {
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            throw new RuntimeException(error);
        }
        return item;
    }
}
