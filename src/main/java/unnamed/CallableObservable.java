package unnamed;

import java.util.concurrent.Callable;

/**
 * Stream of the one value that a callable returns when subscribed, on the subscribing thread.
 */
public final class CallableObservable<T> extends RxObservable<T> {
    private final Callable<? extends T> callable;

    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        RxScheduler.DisposableTask subscription = new RxScheduler.DisposableTask(null);
        observer.onSubscribe(subscription);
        if (subscription.isDisposed()) {
            return;
        }
        T value;
        try {
            value = RxPreconditions.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable e) {
            if (!subscription.isDisposed()) {
                observer.onError(e);
            }
            return;
        }
        if (!subscription.isDisposed()) {
            observer.onNext(value);
            if (!subscription.isDisposed()) {
                observer.onComplete();
            }
        }
    }
}
