/*
 * Wraps a FeedCallback so onDone runs right after the delegate handles either outcome.
 * RequestQueue passes itself as onDone to start its next queued task.
 */
package unnamed;

final class CompletionCallback2 implements FeedCallback {
	private final FeedCallback delegate;
	private final Runnable onDone;

	CompletionCallback2(final FeedCallback delegate, final Runnable onDone) {
		this.delegate = delegate;
		this.onDone = onDone;
	}

	@Override
	public final void onFailure() {
		this.delegate.onFailure();
		this.onDone.run();
	}

	@Override
	public final void onResult(final boolean b, final String s) {
		this.delegate.onResult(b, s);
		this.onDone.run();
	}
}
