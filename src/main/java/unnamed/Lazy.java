/*
 * Computes a value on the first get and caches it, using a private UNSET sentinel so that a null
 * result is cached as well. get reads the volatile field without locking and takes the lock only
 * when nothing non-null is cached. Inside the lock it checks for UNSET again, so concurrent
 * callers never compute twice. A compute that throws leaves the value unset for the next call.
 * start runs that first get on the background executor and returns the same instance.
 */
package unnamed;

import java.util.concurrent.Callable;

public abstract class Lazy<T> {
    private static final Object UNSET;
    private volatile T value;

    protected abstract T compute();

    static {
        UNSET = new Object();
    }

    public static <L extends Lazy<?>> L start(final L lazy) {
        AppContext.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                lazy.get();
            }
        });
        return lazy;
    }

    @SuppressWarnings("unchecked")
    public Lazy() {
        this.value = (T) UNSET;
    }

    public static <T> Lazy<T> fromCallable(final Callable<T> callable) {
        return new Lazy<T>() {
            @Override
            public final T compute() {
                try {
                    return callable.call();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    public final T get() {
        T t = this.value != UNSET ? this.value : null;
        if (t == null) {
            synchronized (this) {
                if (this.value == UNSET) {
                    this.value = compute();
                }
                t = this.value;
            }
        }
        return t;
    }

    public final boolean isInitialized() {
        return this.value != UNSET;
    }
}
