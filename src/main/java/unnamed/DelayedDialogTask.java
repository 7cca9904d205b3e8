package unnamed;

final class DelayedDialogTask implements Runnable {

	final BrowserActivity activity;

	final boolean cancelable;
	final boolean transparent;
	final int type;

	DelayedDialogTask(BrowserActivity activity, int type, boolean cancelable, boolean transparent) {
		this.activity = activity;
		this.type = type;
		this.cancelable = cancelable;
		this.transparent = transparent;
	}

	@Override
	public final void run() {
		// Builds the downloads screen when the task runs (type: the download to show; the flags:
		// expand the low-storage sheet, start the delete mode), fixed at construction.
		EventBus.post(FragmentTransition.forFragment(DownloadsFragment.newInstance(type, cancelable, transparent)).build());
	}

}
