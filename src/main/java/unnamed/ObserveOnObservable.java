package unnamed;

import java.util.ArrayDeque;

/**
 * Delivers the signals of its source on a scheduler, in the order they came.
 */
public final class ObserveOnObservable<T> extends RxObservable<T> {
    private final RxObservable<T> source;
    private final RxScheduler scheduler;
    private final int bufferSize;

    public ObserveOnObservable(RxObservable<T> source, RxScheduler scheduler, int bufferSize) {
        this.source = source;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        source.subscribe(new ObserveOnObserver<T>(observer, scheduler, bufferSize));
    }

    /**
     * Queues the signals and drains the queue on the scheduler; a disposed observer drops what is
     * left.
     */
    static final class ObserveOnObserver<T> implements RxObserver<T>, RxDisposable, Runnable {
        private final RxObserver<? super T> downstream;
        private final RxScheduler scheduler;
        private final ArrayDeque<Object> queue;
        private RxDisposable upstream;
        private volatile boolean disposed;
        private boolean done;
        private Throwable error;
        private int pending;

        ObserveOnObserver(RxObserver<? super T> downstream, RxScheduler scheduler, int bufferSize) {
            this.downstream = downstream;
            this.scheduler = scheduler;
            this.queue = new ArrayDeque<>(bufferSize);
        }

        @Override
        public void onSubscribe(RxDisposable disposable) {
            upstream = disposable;
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T item) {
            synchronized (this) {
                if (done) {
                    return;
                }
                queue.offer(item);
            }
            schedule();
        }

        @Override
        public void onError(Throwable e) {
            synchronized (this) {
                if (done) {
                    return;
                }
                error = e;
                done = true;
            }
            schedule();
        }

        @Override
        public void onComplete() {
            synchronized (this) {
                if (done) {
                    return;
                }
                done = true;
            }
            schedule();
        }

        private void schedule() {
            synchronized (this) {
                // Only one drain is queued at a time; it delivers everything queued so far.
                if (pending++ != 0) {
                    return;
                }
            }
            scheduler.scheduleDirect(this);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            while (true) {
                Object item;
                boolean finished;
                Throwable failure;
                synchronized (this) {
                    item = queue.poll();
                    finished = done && item == null;
                    failure = error;
                    if (item == null && !finished) {
                        pending = 0;
                        return;
                    }
                }
                if (disposed) {
                    synchronized (this) {
                        queue.clear();
                        pending = 0;
                    }
                    return;
                }
                if (item != null) {
                    downstream.onNext((T) item);
                } else {
                    disposed = true;
                    if (failure != null) {
                        downstream.onError(failure);
                    } else {
                        downstream.onComplete();
                    }
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                if (upstream != null) {
                    upstream.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
