/*
 * Runs requests one at a time on the factory's transport. Each call wraps its request in a task at
 * the tail of a deque and starts it only if the deque was empty. The callback wrapper calls run()
 * on completion, which drops the finished head, still held while in flight, and starts the next
 * task.
 */
package unnamed;

import java.util.ArrayDeque;

final class RequestQueue implements Runnable, ApiRequestExecutor {
	final ApiFactory manager;
	private final ArrayDeque<Runnable> pendingTasks;

	RequestQueue(final ApiFactory value) {
		this.manager = value;
		this.pendingTasks = new ArrayDeque<>(1);
	}

	@Override
	public final void onResponseReceived(ApiRequest apiRequest, FeedCallback feedCallback) {
		final ApiRequest newsRequest = apiRequest;
		final CompletionCallback2 completionCallback = new CompletionCallback2(feedCallback, this);

		// Checked before adding. With three back-to-back calls, only the first starts and the
		// other two wait until run() advances.
		final boolean b = this.pendingTasks.isEmpty();
		this.pendingTasks.addLast(new Runnable() {
			@Override
			public final void run() {
				final ApiFactory manager = RequestQueue.this.manager;
				manager.transport.fetch(newsRequest, completionCallback);
			}
		});
		if (b) {
			this.pendingTasks.getFirst().run();
		}
	}

	@Override
	public final void onRequestSent(JsonApiRequest jsonApiRequest, JsonCallback jsonCallback) {
		final JsonApiRequest request = jsonApiRequest;
		final RunAfterCallback completionCallback = new RunAfterCallback(jsonCallback, this);
		final boolean b = this.pendingTasks.isEmpty();

		this.pendingTasks.addLast(new Runnable() {
			@Override
			public final void run() {
				final ApiFactory manager = RequestQueue.this.manager;
				manager.transport.fetchJson(request, completionCallback);
			}
		});
		if (b) {
			this.pendingTasks.getFirst().run();
		}
	}

	@Override
	public final void run() {
		// Expects exactly one completion per started task; an extra call would discard a task that
		// never ran.
		this.pendingTasks.removeFirst();
		if (!this.pendingTasks.isEmpty()) {
			this.pendingTasks.getFirst().run();
		}
	}
}
