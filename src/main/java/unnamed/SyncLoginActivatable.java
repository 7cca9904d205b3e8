/*
 * Installed on large-screen dialogs when closeAllOnExit is set; activation runs the cancel
 * callback and pops the whole back stack.
 */
package unnamed;

final class SyncLoginActivatable implements Activatable {

	final SyncLoginFragment fragment;

	SyncLoginActivatable(SyncLoginFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final boolean isActive() {
		fragment.runCancelCallback();
		fragment.clearBackStack();
		return true;
	}

}
