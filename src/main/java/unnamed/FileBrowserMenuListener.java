/*
 * Handles the action-mode menu. Its items open the view mode dialog, toggle date or name sort, or
 * cancel. Sort is written to the "file_browser_sort" setting and applied to the adapter's
 * comparator. Cancel refreshes the host and pops the fragment at most once. The controller is held
 * from setController until onDismiss; clicks with no controller are ignored and return true.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

final class FileBrowserMenuListener implements MenuCallback {

	final FileBrowserFragment browser;
	private MenuItemController menu;

	FileBrowserMenuListener(FileBrowserFragment browser) {
		this.browser = browser;
	}

	@Override
	public void onDismiss() {
		menu = null;
	}

	@Override
	public void setController(MenuItemController menu) {
		this.menu = menu;
		this.menu.setVisible(R.string.file_listing_options, !ScreenUtil.isSmallScreen());
		if (this.menu != null) {
			this.menu.setChecked3(R.string.menu_item_sort,
			                     AppInitializer.getSettingsManager().getBoolean("file_browser_sort"));
		}
	}

	@Override
	public boolean onItemClick(int id) {
		boolean result = true;
		if (menu != null) {
			switch (id) {
				case R.string.file_listing_options:
					// Options and sort return false; cancel and unknown ids return true.
					result = false;
					browser.showCreateDialog();
					break;
				case R.string.menu_item_sort:
					boolean sort = menu.isChecked2(id);
					if (sort) {
						browser.adapter.setComparator(FileItem.BY_DATE);
					} else {
						browser.adapter.setComparator(FileItem.BY_NAME);
					}
					AppInitializer.getSettingsManager().setBoolean("file_browser_sort", sort);
					result = false;
					break;
				case R.string.file_browser_cancel:
					browser.getBrowserListener().onRefresh();
					// popPending makes the pop happen only once. It is skipped while the fragment
					// is being removed or after state is saved, when FragmentManager would throw.
					if (!browser.popPending) {
						browser.popPending = true;
						FragmentManager fm = browser.getFragmentManager();
						if (!browser.isRemoving() && !fm.isStateSaved()) {
							fm.popBackStack();
						}
					}
					break;
				default:
					break;
			}
		}
		return result;
	}
}
