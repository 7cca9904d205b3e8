/*
 * Feeds article pages from an ArticleList to registered listeners. Each listener has a
 * SyncSnapshot holding newer, older and header-refresh state. deliverPendingPages turns the dirty
 * parts of a snapshot into one onItemsLoaded call and advances its counters. onItemsLoaded
 * replaces the data and marks enabled headers with the new item count, so the next delivery sends
 * a refresh.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.WeakHashMap;

public final class PagedArticleLoader<ArticleType extends Article> {
	final RetryTimer scheduler;
	/**
	 * Keyed weakly, so a listener's entry disappears once that listener is garbage-collected; a
	 * listener must have an entry before pages are delivered to it.
	 */
	public final WeakHashMap<ArticleListListener, SyncSnapshot> pageStates = new WeakHashMap<>();
	public final ArticleList<ArticleType> dataSource;
	/**
	 * Set by LoadFinishedTask once the source is exhausted with no listeners left.
	 */
	public boolean initialized;
	final ArticleListCallbacks<ArticleType> view;

	public PagedArticleLoader(
			final ArticleListCallbacks<ArticleType> view,
			final ConnectivityMonitor connectivityMonitor,
			final ArticleList<ArticleType> dataSources) {
		final NoFailureReporter failureReporter = new NoFailureReporter(this, (byte) 0);
		this.view = view;
		this.view.setView(new RefreshSession(this, (byte) 0));
		this.scheduler = new RetryTimer(connectivityMonitor, failureReporter);
		this.dataSource = dataSources;
	}

	// Delivers the pending newer, older and refresh pages to the listener; true when every dirty direction was served.
	static boolean deliverPendingPages(PagedArticleLoader loader, ArticleListListener listener, boolean onlyIfChanged) {
		SyncSnapshot newerState = (SyncSnapshot) loader.pageStates.get(listener);
		PageUpdate newerUpdate;
		// Newer pages come from the front of the source.
		if (newerState.leftState.dirty) {
			int count = newerState.leftState.count;
			// While updating, the newer page is sent when count is positive or delivery is forced;
			// before the first update it is sent whenever the source is not at its end.
			if (newerState.updating ? count > 0 || !onlyIfChanged : !loader.dataSource.isAtEnd()) {
				newerState.updating = true;
				// Example: count 3 sends items 0, 1, 2 as 2, 1, 0, and the count drops to 0.
				ArrayList items = new ArrayList<>(loader.dataSource.getRange(0, count));
				Collections.reverse(items);
				newerState.leftState.count -= count;
				newerState.leftState.dirty = false;
				newerUpdate = new PageUpdate(loader, LoadDirection.NEWER, items);
			} else {
				newerUpdate = null;
			}
		} else {
			newerUpdate = null;
		}

		SyncSnapshot olderState = (SyncSnapshot) loader.pageStates.get(listener);
		PageUpdate olderUpdate;
		if (olderState.rightState.dirty) {
			int count = olderState.rightState.count;
			// Older pages are what lies past the delivered count. Example: size 25 with count 20
			// gives newCount 5.
			int newCount = loader.dataSource.size() - count;
			if (newCount > 0 || !onlyIfChanged) {
				// Example continued: items 20 to 24 are sent, and count advances to 25.
				List items = loader.dataSource.getRange(olderState.rightState.count, loader.dataSource.size());
				olderState.updating = true;
				olderState.rightState.count += newCount;
				olderState.rightState.dirty = false;
				olderUpdate = new PageUpdate(loader, LoadDirection.OLDER, items);
			} else {
				olderUpdate = null;
			}
		} else {
			olderUpdate = null;
		}

		SyncSnapshot refreshState = (SyncSnapshot) loader.pageStates.get(listener);
		PageUpdate refreshUpdate;
		// The refresh page starts at rightState.count, which the older step may already have moved
		// to the current size.
		if (refreshState.headerState.enabled && (refreshState.headerState.count > 0 || !onlyIfChanged)) {
			refreshState.updating = true;
			refreshState.headerState.count = 0;
			refreshState.headerState.enabled = false;
			int size = loader.dataSource.size();
			List items = loader.dataSource.getRange(refreshState.rightState.count, size);
			refreshState.rightState.count += items.size();
			refreshUpdate = new PageUpdate(loader, LoadDirection.REFRESH, items);
		} else {
			refreshUpdate = null;
		}

		final EnumSet<LoadDirection> directions = EnumSet.noneOf(LoadDirection.class);

		List newerItems;
		if (newerUpdate != null) {
			directions.add(LoadDirection.NEWER);
			newerItems = newerUpdate.items;
		} else {
			newerItems = null;
		}
		List olderItems;
		if (olderUpdate != null) {
			directions.add(LoadDirection.OLDER);
			olderItems = olderUpdate.items;
		} else {
			olderItems = null;
		}
		if (refreshUpdate != null) {
			directions.add(LoadDirection.REFRESH);
			// Refresh items go out as the older list only when no older page was built; otherwise
			// only the REFRESH flag reports them.
			if (olderItems == null) {
				olderItems = refreshUpdate.items;
			}
		}

		// The listener is called only when at least one direction produced an update.
		if (directions.size() > 0) {
			listener.onItemsLoaded(directions, newerItems, olderItems);
		}
		final int available = directions.size();
		SyncSnapshot state = (SyncSnapshot) loader.pageStates.get(listener);
		int loadable = 0;
		if (state.rightState.dirty) {loadable += 1;}
		if (state.leftState.dirty) {loadable += 1;}
		if (state.headerState.enabled) {loadable += 1;}
		// Dirty flags are counted after delivery, so any direction still dirty makes the result
		// false.
		return loadable == 0;
	}

	/**
	 * True when a direction still has unloaded items and is not on screen.
	 */
	static boolean hasMore(final PagingDirectionState state) {
		return state.dirty && !state.visible;
	}

	/**
	 * Replaces all items and asks the source to load more.
	 */
	final void onItemsLoaded(List<ArticleType> items) {
		dataSource.replaceItems(items);
		dataSource.loadMore();

		int visibleItems = items.size();

		// Each enabled header records the new item count. Example: 10 items give count 10, so the
		// next deliverPendingPages sends a refresh even with onlyIfChanged set.
		for (final SyncSnapshot syncSnapshot : pageStates.values()) {
			if (syncSnapshot.headerState.enabled) {
				syncSnapshot.headerState.count = visibleItems;
			}
		}
	}
}
