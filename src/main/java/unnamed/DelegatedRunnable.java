/*
 * Defers showing a hint until the task runs, at which point the stored hint is shown in the stored
 * activity.
 */
package unnamed;

final class DelegatedRunnable implements Runnable {

	private final BrowserActivity activity;
	private final Hint hint;

	DelegatedRunnable(BrowserActivity activity, Hint hint) {
		this.activity = activity;
		this.hint = hint;
	}

	@Override
	public final void run() {
		BrowserActivity activity = this.activity;
		hint.show(activity);
	}

}
