package unnamed;

/**
 * Suitable for requesting immediate execution on the main thread, waiting for completion
 * and returning the execution result.
 * @param <T> Return type of compute method.
 */
public abstract class ResultRunnable<T> implements Runnable {
	/**
	 * Written on the main thread and read by the waiter once the task has run.
	 */
	T result;

	@Override
	public final void run() {
		result = compute();
	}

	public abstract T compute();
}
