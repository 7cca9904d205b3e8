/*
 * Shows the highlights toast in the listener's activity; PageLoadListener posts this task with a
 * 100 ms delay.
 */
package unnamed;

final class DelayedHighlightTask implements Runnable {

	final PageLoadListener listener;

	DelayedHighlightTask(PageLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		ToastBuilder.make(listener.activity, R.string.highlights_toast).show(true);
	}

}
