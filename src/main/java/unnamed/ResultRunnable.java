package unnamed;

/**
 * Suitable for requesting immediate execution on the main thread, waiting for completion
 * and returning the execution result.
 * @param <T> Return type of compute method.
 */
public abstract class ResultRunnable<T> implements Runnable {
	/**
	 * Written on the main thread and read by the waiter once the lock is released again.
	 */
	T result;

	@Override
	public final void run() {
		// compute() runs outside the lock, so the waiter in runOnMainAndWait is already waiting by
		// then.
		result = compute();
		//noinspection SynchronizeOnThis
		synchronized (ResultRunnable.this) {
			notify();
		}
	}

	public abstract T compute();
}
