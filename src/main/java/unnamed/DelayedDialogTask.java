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
		// Builds the dialog when the task runs, so its type and flags are fixed at construction.
		EventBus.post(FragmentTransition.forFragment(DialogFactory.create(type, cancelable, transparent)).build());
	}

}
