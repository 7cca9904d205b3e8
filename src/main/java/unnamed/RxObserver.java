package unnamed;

/**
 * Receives the signals of an {@link RxObservable}: first onSubscribe, then any number of onNext,
 * then at most one of onError or onComplete.
 */
public interface RxObserver<T> {
    void onSubscribe(RxDisposable disposable);

    void onNext(T item);

    void onError(Throwable error);

    void onComplete();
}
