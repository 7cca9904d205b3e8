package unnamed;

/**
 * Default callbacks for a subscription that does not care about some signals.
 */
public final class RxCallbacks {
    /** An error nobody handles is passed to the thread's uncaught-exception handler. */
    public static final RxConsumer<Throwable> DEFAULT_ON_ERROR = new RxConsumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            Thread thread = Thread.currentThread();
            Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
            if (handler != null) {
                handler.uncaughtException(thread, error);
            }
        }
    };

    public static final RxAction EMPTY_ACTION = new RxAction() {
        @Override
        public void run() {
        }
    };

    private static final RxConsumer<Object> EMPTY_CONSUMER = new RxConsumer<Object>() {
        @Override
        public void accept(Object value) {
        }
    };

    private RxCallbacks() {
    }

    @SuppressWarnings("unchecked")
    public static <T> RxConsumer<T> emptyConsumer() {
        return (RxConsumer<T>) EMPTY_CONSUMER;
    }
}
