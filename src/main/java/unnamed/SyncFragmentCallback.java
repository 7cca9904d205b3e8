/*
 * Menu callback for SyncFragment: any item click opens the logout confirmation dialog carrying the
 * fragment's back-stack name and reports the click as handled.
 */
package unnamed;

final class SyncFragmentCallback implements MenuCallback {
	final SyncFragment fragment;

	private SyncFragmentCallback(SyncFragment fragment) {
		this.fragment = fragment;
	}

	SyncFragmentCallback(SyncFragment fragment, byte b) {
		this(fragment);
	}

	@Override
	public final void setController(MenuItemController controller) {
	}

	@Override
	public final void onDismiss() {
	}

	@Override
	public final boolean onItemClick(int itemId) {
		SyncLogoutDialog.newInstance(fragment.fragmentName).requestShow(fragment.getContext());
		return true;
	}
}
