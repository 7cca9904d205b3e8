package unnamed;

final class ClearBackStackRunnable implements Runnable {

	final SyncLoginFragment fragment;

	ClearBackStackRunnable(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		BackStackManager fragmentManager = fragment.getFragmentManager();
		while (fragmentManager.getEntryCount() > 0) {
			fragmentManager.popEntry();
		}
	}

}
