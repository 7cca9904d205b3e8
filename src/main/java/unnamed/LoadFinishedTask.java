/*
 * Completes the initial load only when the data source is at its end and no listener snapshots
 * remain.
 */
package unnamed;

public final class LoadFinishedTask implements Runnable {
	final PagedArticleLoader outer;
	final Runnable callback;

	public LoadFinishedTask(PagedArticleLoader outer, Runnable listener) {
        this.outer = outer;
        this.callback = listener;
    }

	@Override public final void run() {
		// In any other state the task does nothing, and the callback is not run.
		if (outer.dataSource.isAtEnd() && outer.pageStates.isEmpty()) {
			outer.initialized = true;
			outer.view.onDataChanged(null);
			callback.run();
		}
	}
}
