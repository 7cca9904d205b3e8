package unnamed;

/**
 * Observer that hands each signal to a callback; a failing callback ends the subscription.
 */
public final class CallbackObserver<T> implements RxObserver<T>, RxDisposable {
    private final RxConsumer<? super T> onNext;
    private final RxConsumer<? super Throwable> onError;
    private final RxAction onComplete;
    private final RxConsumer<? super RxDisposable> onSubscribe;
    private volatile RxDisposable upstream;
    private volatile boolean disposed;

    public CallbackObserver(RxConsumer<? super T> onNext, RxConsumer<? super Throwable> onError,
            RxAction onComplete, RxConsumer<? super RxDisposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(RxDisposable disposable) {
        upstream = disposable;
        if (disposed) {
            disposable.dispose();
            return;
        }
        try {
            onSubscribe.accept(disposable);
        } catch (Throwable e) {
            disposable.dispose();
            onError(e);
        }
    }

    @Override
    public void onNext(T item) {
        if (disposed) {
            return;
        }
        try {
            onNext.accept(item);
        } catch (Throwable e) {
            dispose();
            deliverError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        if (disposed) {
            return;
        }
        disposed = true;
        deliverError(error);
    }

    private void deliverError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Throwable e) {
            RuntimeException wrapped = new RuntimeException(e);
            wrapped.addSuppressed(error);
            throw wrapped;
        }
    }

    @Override
    public void onComplete() {
        if (disposed) {
            return;
        }
        disposed = true;
        try {
            onComplete.run();
        } catch (Throwable e) {
            try {
                RxCallbacks.DEFAULT_ON_ERROR.accept(e);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
