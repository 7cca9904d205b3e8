package unnamed;

/**
 * Subscribes to its source on a scheduler, so the source does its work on that scheduler's thread.
 */
public final class SubscribeOnObservable<T> extends RxObservable<T> {
    private final RxObservable<T> source;
    private final RxScheduler scheduler;

    public SubscribeOnObservable(RxObservable<T> source, RxScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        final ForwardingObserver<T> parent = new ForwardingObserver<>(observer);
        observer.onSubscribe(parent);
        parent.setTask(scheduler.scheduleDirect(new Runnable() {
            @Override
            public void run() {
                source.subscribe(parent);
            }
        }));
    }

    /** Hands every signal on and cancels both the pending task and the upstream on dispose. */
    static final class ForwardingObserver<T> implements RxObserver<T>, RxDisposable {
        private final RxObserver<? super T> downstream;
        private volatile RxDisposable upstream;
        private volatile RxDisposable task;
        private volatile boolean disposed;

        ForwardingObserver(RxObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        void setTask(RxDisposable task) {
            this.task = task;
            if (disposed) {
                task.dispose();
            }
        }

        @Override
        public void onSubscribe(RxDisposable disposable) {
            upstream = disposable;
            if (disposed) {
                disposable.dispose();
            }
        }

        @Override
        public void onNext(T item) {
            downstream.onNext(item);
        }

        @Override
        public void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            disposed = true;
            if (task != null) {
                task.dispose();
            }
            if (upstream != null) {
                upstream.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
