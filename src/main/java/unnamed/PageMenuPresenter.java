/*
 * Drives the page menu. setController stores the item controller, registers the listener and
 * enables items from the host's state, and onDismiss drops the controller and unregisters. Rename,
 * home-screen and speed-dial clicks open a PageTitleDialog, share and find-in-page call the host
 * and record analytics, and add-to-bookmarks posts the page title with a chosen folder.
 * updateMenuItems dereferences the controller, so it works only between setController and
 * onDismiss.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PageMenuPresenter implements MenuCallback {

	private final PageMenuEventListener eventListener = new PageMenuEventListener(this);
	private final Context context;
	final PageMenuHost host;
	private MenuItemController callback;
	
	PageMenuPresenter(Context context, PageMenuHost host) {
		this.context = context;
		this.host = host;
	}

	/**
	 * Walks the tree depth-first and appends each folder below parent, followed by that folder's
	 * own subfolders. Non-folder entries are skipped, and parent itself is not added.
	 */
	private void collectChildPages(List<BookmarkFolder> result, BookmarkFolder parent) {
		for (BookmarkEntry child : parent.getChildren()) {
			if (child.isFolder()) {
				result.add((BookmarkFolder) child);
				collectChildPages(result, (BookmarkFolder) child);
			}
		}
	}

	@Override
	public void onDismiss() {
		callback = null;
		EventDispatcher.unregister(eventListener);
	}

	@Override
	public void setController(MenuItemController callback) {
		this.callback = callback;
		EventBus.register(eventListener);
		updateMenuItems();
	}

	@Override
	public boolean onItemClick(int id) {
		switch (id) {
			case R.string.page_menu_rename: {
				new PageTitleDialog(this, context, id).bindPresenter();
				return true;
			}
			case R.string.page_menu_add_to_home_screen: {
				new PageTitleDialog(this, context, id).bindPresenter();
				return true;
			}
			case R.string.page_menu_add_to_speed_dial: {
				new PageTitleDialog(this, context, id).bindPresenter();
				return true;
			}
			case R.string.page_menu_add_to_bookmarks: {
				try {
					List<BookmarkFolder> folderList = new ArrayList<>();
					BookmarkManager bookmarkManager = (BookmarkManager) AppContext.getBookmarkManager();
					collectChildPages(folderList, bookmarkManager.getUserRootFolder());
					// The bar folder and its subfolders become candidates only when sync is
					// enabled.
					if (BookmarkUtils.isSyncEnabled(bookmarkManager)) {
						FolderNode barBookmark = bookmarkManager.getBarFolder();
						folderList.add(barBookmark);
						collectChildPages(folderList, barBookmark);
					}
					// Sorts by root id, largest first. Collections.sort is stable, so folders with
					// equal ids keep their collected order. For ids 3, 1, 3 the order becomes 3,
					// 3, 1, and the first folder collected with id 3 is picked.
					Collections.sort(folderList, new Comparator<BookmarkFolder>() {
						@Override
						public int compare(BookmarkFolder lhs, BookmarkFolder rhs) {
							long left = lhs.getRootId();
							long right = rhs.getRootId();
							if (left == right) {
								return 0;
							} else {
								return left > right ? -1 : 1;
							}
						}
					});
					// If no folders were found, the user root folder is used instead.
					BookmarkFolder parent = folderList.size() > 0 ? folderList.get(0) : ((BookmarkManager)AppContext.getBookmarkManager()).getUserRootFolder();
					EventBus.post(new NamedFolder(host.getTitle(), parent));
				} catch (IllegalStateException e) {
					Log.e("PageMenu", "RootNodeNotFoundException: " + e.getMessage());
				}
				return true;
			}
			case R.string.download_menu_share_link: {
				host.share();
				AnalyticsTracker.getInstance().track(TrackedFeature.SHARE_PAGE);
				return true;
			}
			case R.string.menu_item_find_in_page: {
				AnalyticsTracker.getInstance().track(TrackedFeature.FIND_IN_PAGE);
				host.findInPage();
				return true;
			}
			// Unknown ids are also reported as handled.
			default: {
				return true;
			}
		}
	}
	
	final void updateMenuItems() {
		callback.setEnabled3(R.string.page_menu_rename, host.canRename());
		callback.setEnabled3(R.string.menu_item_find_in_page, host.canFindInPage());
		boolean isSpecial = host.isSpecial();
		callback.setEnabled3(R.string.page_menu_add_to_speed_dial, !isSpecial);
		// Without the extra action, the home-screen item is not touched and keeps whatever state
		// the controller already had.
		if (host.hasExtraAction()) {
			callback.setEnabled3(R.string.page_menu_add_to_home_screen, !isSpecial);
		}
		callback.setEnabled3(R.string.page_menu_add_to_bookmarks, !isSpecial);
		callback.setEnabled3(R.string.download_menu_share_link, !isSpecial);
	}
}
