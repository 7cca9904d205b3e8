/*
 * Keeps usage counters for bookmarks, favorites, saved pages, tabs and media. Each counter is
 * stored in analytics preferences under "data_usage_" plus the stat name, and every change is
 * announced with a StatChangedEvent. A full recount runs once, after bookmarks and favorites are
 * ready and pushed content has succeeded; only then are incremental bookmark and favorite updates
 * attached. The counts map also acts as a filter, so an unchanged value is neither written nor
 * posted.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class UsageStatsCollector extends NoOpListener implements TabModelListener {

	boolean bookmarksReady;

	boolean favoritesReady;

	/**
	 * Keeps track of whether stats have been reported already.
	 */
	boolean statsReported;

	private final Map<StatType, Integer> counts = new HashMap<>();

	/**
	 * Ids of removable favorites; their number is PUSHED_FAVORITE_COUNT.
	 */
	final Set<Long> pushedFavoriteIds = new HashSet<>();

	/**
	 * The sizes of these tab-id sets only raise high-water marks.
	 */
	final Set<Integer> startPageTabIds = new HashSet<>();

	final Set<Integer> obmlTabIds = new HashSet<>();

	final Set<Integer> webviewTabIds = new HashSet<>();

	UsageStatsCollector() {
		StatsEventListener statsEventListener = new StatsEventListener(this);
		EventBus.register(statsEventListener);
		AppContext.getTabManager().addTabListener(statsEventListener);
	}

	/**
	 * Counts non-folder entries at any depth, or folders only when countFolders is true. Example:
	 * a root holding one bookmark and a folder with two bookmarks gives 3, or 1 for folders.
	 */
	private static int countBookmarks(BookmarkFolder bookmarkFolder, boolean countFolders) {
		int i = 0;
		for (BookmarkEntry node : bookmarkFolder.getChildren()) {
			if (node instanceof BookmarkFolder) {
				if (countFolders) {
					i++;
				}
				i = countBookmarks((BookmarkFolder) node, countFolders) + i;
			} else if (!countFolders) {
				i++;
			}
		}
		return i;
	}

	/**
	 * Pinned nodes are not counted themselves, but a pinned folder is still searched. Folders
	 * whose view type is not FOLDER_VIEW_TYPE are skipped along with their contents.
	 */
	private static int countBookmarkItems(FavoriteFolder favoriteFolder, boolean countFolders) {
		int i = 0;
		for (int i2 = 0; i2 < favoriteFolder.getChildCount(); i2++) {
			FavoriteNode child = favoriteFolder.getChild(i2);
			if (!(child instanceof FavoriteFolder)) {
				if (!countFolders && !child.isPinned()) {
					i++;
				}
			} else if (((FavoriteFolder) child).getViewType() == FavoriteViewType.FOLDER_VIEW_TYPE) {
				if (countFolders && !child.isPinned()) {
					i++;
				}
				i += countBookmarkItems((FavoriteFolder) child, countFolders);
			}
		}
		return i;
	}

	/**
	 * Reports all counts once, after bookmarks and favorites are ready and pushed content has arrived.
	 */
	final void reportStatsIfReady() {
		if (bookmarksReady && favoritesReady
				&& AppInitializer.getSettingsManager().getInt("push_content_succeeded") > 0
				&& !statsReported) {
			// Set first so that a later signal cannot run the recount again.
			statsReported = true;
			// Pushed ids must be collected before PUSHED_FAVORITE_COUNT is read from the set's
			// size.
			collectPushedIds(AppContext.getFavoriteManager().getRootGroup());
			updateCount(StatType.BOOKMARK_COUNT, countBookmarks(AppContext.getBookmarkModel().getRoot(), false));
			updateCount(StatType.BOOKMARK_FOLDER_COUNT, countBookmarks(AppContext.getBookmarkModel().getRoot(), true));
			updateCount(StatType.FAVORITE_COUNT,
					countBookmarkItems(TabModel.getInstance().getRootGroup(), false));
			updateCount(StatType.PUSHED_FAVORITE_COUNT, pushedFavoriteIds.size());
			updateCount(StatType.FAVORITE_FOLDER_COUNT,
					countBookmarkItems(TabModel.getInstance().getRootGroup(), true));
			FavoriteFolder currentGroup = TabModel.getInstance().getCurrentGroup();
			updateCount(StatType.SAVED_PAGE_COUNT, currentGroup != null ? currentGroup.getChildCount() : 0);
			updateUserFavoriteCount();
			// Attached only now, because the incremental handlers read count entries that must
			// already exist.
			AppContext.getFavoriteManager().addListener(this);
			AppContext.getBookmarkModel().addListener(this);
			EventBus.post(new StatsFlushEvent());
		}
	}

	final void updateActiveTab(Tab tab, Tab browserView) {
		// A tab is left untouched only if its view is idle and has no history, and its URL is
		// empty or a UI URL. Otherwise the tab is re-filed under the view's current engine, and a
		// null view simply removes it from both sets.
		if (browserView == null
				|| browserView.isLoading()
				|| browserView.hasHistory()
				|| (!TextUtils.isEmpty(tab.getUrl()) && !UrlUtils.isOperaUiUrl(tab.getUrl()))) {
			obmlTabIds.remove(tab.getId());
			webviewTabIds.remove(tab.getId());
			if (browserView != null) {
				switch (browserView.getPageMode().engine) {
					case OBML:
						obmlTabIds.add(tab.getId());
						updateMaxCount(StatType.MAX_ACTIVE_OBML_TABS, obmlTabIds.size());
						break;
					case Webview:
						webviewTabIds.add(tab.getId());
						updateMaxCount(StatType.MAX_ACTIVE_WEBVIEW_TABS, webviewTabIds.size());
						break;
					default:
						break;
				}
			}
		}
	}

	final void updateStartPageTab(Tab tab, boolean forceRemove) {
		if (!forceRemove && UrlUtils.isOperaUiUrl(tab.getUrl())) {
			if (startPageTabIds.add(tab.getId())) {
				updateMaxCount(StatType.MAX_START_PAGE_TABS, startPageTabIds.size());
			}
		} else {
			startPageTabIds.remove(tab.getId());
		}
	}

	/**
	 * On the first write, previousValue comes from preferences, so it reflects the value stored
	 * before a restart.
	 */
	private void setCount(StatType statType, int i, Integer cached) {
		Integer previous;
		String key = "data_usage_" + statType.name();
		if (cached == null) {
			previous = Integer.valueOf(AppContext.getPreferences(PrefName.ANALYTICS).getInt(key, 0));
		} else {
			previous = cached;
		}
		AppContext.getPreferences(PrefName.ANALYTICS).edit().putInt(key, i).apply();
		this.counts.put(statType, i);
		EventBus.post(new StatChangedEvent(statType, i, previous.intValue()));
	}

	/**
	 * Depth-first walk that records every removable node, folders included.
	 */
	private void collectPushedIds(FavoriteFolder favoriteFolder) {
		for (int i = 0; i < favoriteFolder.getChildCount(); i++) {
			FavoriteNode child = favoriteFolder.getChild(i);
			if (child instanceof FavoriteFolder) {
				collectPushedIds((FavoriteFolder) child);
			}
			if (child.isRemovable()) {
				this.pushedFavoriteIds.add(child.getId());
			}
		}
	}

	final void updateUserFavoriteCount() {
		if (this.counts.containsKey(StatType.PUSHED_FAVORITE_COUNT) && this.counts
				.containsKey(StatType.FAVORITE_COUNT)) {
			// Example: 10 favorites with 3 pushed gives 7.
			updateCount(StatType.USER_FAVORITE_COUNT,
					this.counts.get(StatType.FAVORITE_COUNT).intValue() - this.counts.get(StatType.PUSHED_FAVORITE_COUNT).intValue());
		}
	}

	private void updateCount(StatType statType, int i) {
		Integer num = this.counts.get(statType);
		if (num == null || num.intValue() != i) {
			setCount(statType, i, num);
		}
	}

	@Override
	public final void onReloaded() {
		updateCount(StatType.BOOKMARK_COUNT, 0);
		updateCount(StatType.BOOKMARK_FOLDER_COUNT, 0);
	}

	final void updateMaxCount(StatType statType, int i) {
		Integer num = this.counts.get(statType);
		// High-water mark: only a first or larger value is stored.
		if (num == null || i > num.intValue()) {
			setCount(statType, i, num);
		}
	}

	final void adjustCount(StatType statType, boolean increment) {
		int i;
		if (increment) {
			i = 1;
		} else {
			i = -1;
		}
		Integer num = this.counts.get(statType);
		// With no stored count, the delta itself becomes the value, so a first decrement gives -1.
		updateCount(statType, num != null ? i + num.intValue() : i);
	}

	@Override
	public final void onItemAdded(BookmarkEntry node, BookmarkFolder bookmarkFolder) {
		// A folder adds its nested bookmarks, its nested folders, and one for itself. Both counts
		// must already exist.
		if (node.isFolder()) {
			BookmarkFolder bookmarkFolder2 = (BookmarkFolder) node;
			int intValue = this.counts.get(StatType.BOOKMARK_COUNT).intValue();
			int intValue2 = this.counts.get(StatType.BOOKMARK_FOLDER_COUNT).intValue();
			int countBookmarks = intValue + countBookmarks(bookmarkFolder2, false);
			int countBookmarks2 = intValue2 + countBookmarks(bookmarkFolder2, true);
			updateCount(StatType.BOOKMARK_COUNT, countBookmarks);
			updateCount(StatType.BOOKMARK_FOLDER_COUNT, countBookmarks2 + 1);
			return;
		}
		adjustCount(StatType.BOOKMARK_COUNT, true);
	}

	@Override
	public final void onItemsAdded(Collection<BookmarkEntry> collection, BookmarkFolder bookmarkFolder) {
		for (BookmarkEntry node : collection) {
			onItemAdded(node, bookmarkFolder);
		}
	}

	@Override
	public final void onTabAdded(FavoriteNode favoriteNode) {
		// Saved pages affect only SAVED_PAGE_COUNT. Removable nodes also join the pushed set
		// before the folder or favorite count rises.
		if (!favoriteNode.isPinned()) {
			if (favoriteNode instanceof SavedPageSource) {
				adjustCount(StatType.SAVED_PAGE_COUNT, true);
				return;
			}
			if (favoriteNode.isRemovable()) {
				this.pushedFavoriteIds.add(favoriteNode.getId());
				updateCount(StatType.PUSHED_FAVORITE_COUNT, this.pushedFavoriteIds.size());
			}
			if (favoriteNode.isFolder()) {
				adjustCount(StatType.FAVORITE_FOLDER_COUNT, true);
			} else {
				adjustCount(StatType.FAVORITE_COUNT, true);
			}
			updateUserFavoriteCount();
		}
	}

	@Override
	public final void onTabMoved(FavoriteNode favoriteNode) {
		if (!favoriteNode.isPinned()) {
			if (favoriteNode instanceof SavedPageSource) {
				adjustCount(StatType.SAVED_PAGE_COUNT, false);
				return;
			}
			// Only ids that were in the pushed set lower its count.
			if (this.pushedFavoriteIds.remove(favoriteNode.getId())) {
				updateCount(StatType.PUSHED_FAVORITE_COUNT, this.pushedFavoriteIds.size());
			}
			if (favoriteNode.isFolder()) {
				adjustCount(StatType.FAVORITE_FOLDER_COUNT, false);
			} else {
				adjustCount(StatType.FAVORITE_COUNT, false);
			}
			updateUserFavoriteCount();
		}
	}

	@Override
	public final void onItemRemoved(BookmarkEntry node, BookmarkFolder bookmarkFolder) {
		if (node.isFolder()) {
			// The removed folder is counted together with everything below it, as onItemAdded does.
			updateCount(StatType.BOOKMARK_COUNT, this.counts.get(StatType.BOOKMARK_COUNT).intValue() - countBookmarks((BookmarkFolder) node, false));
			// The extra 1 removes the folder itself.
			updateCount(StatType.BOOKMARK_FOLDER_COUNT, this.counts.get(StatType.BOOKMARK_FOLDER_COUNT).intValue() - countBookmarks((BookmarkFolder) node, true) - 1);
		} else {
			adjustCount(StatType.BOOKMARK_COUNT, false);
		}
	}

	@Override
	public final void onTabClosed(FavoriteNode favoriteNode) {
		// A node dropped from the pushed set moves into the user count, and FAVORITE_COUNT is
		// unchanged.
		if (!favoriteNode.isPinned() && !favoriteNode.isRemovable()
				&& this.pushedFavoriteIds.remove(favoriteNode.getId())) {
			updateCount(StatType.PUSHED_FAVORITE_COUNT, this.pushedFavoriteIds.size());
			updateUserFavoriteCount();
		}
	}

	@Override
	public final void onTabUpdated(FavoriteNode favoriteNode) {
	}
}
