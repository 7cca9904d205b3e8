/*
 * Holds a given runnable behind a new Runnable that forwards to it, plus a done flag.
 */
package unnamed;

final class DeferredTask {
	DeferredTask(Runnable runnable) {
		super();	
		task = new Runnable() {
			@Override
			public final void run() {
				runnable.run();
			}
		};
	}

	boolean done;

	final Runnable task;
}
