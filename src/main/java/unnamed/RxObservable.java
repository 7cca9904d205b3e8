package unnamed;

/**
 * A source of items that starts its work when an observer subscribes.
 */
public abstract class RxObservable<T> {
    public final void subscribe(RxObserver<? super T> observer) {
        RxPreconditions.requireNonNull(observer, "observer is null");
        subscribeActual(observer);
    }

    protected abstract void subscribeActual(RxObserver<? super T> observer);
}
