package unnamed;

final class FindInPageFocusTask implements Runnable {

	final BrowserActivity activity;

	FindInPageFocusTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Focus is requested first so the keyboard targets the find field.
		activity.findInPage.requestFocus();
		ViewUtils3.showKeyboardFor(activity.getCurrentFocus());
	}

}
