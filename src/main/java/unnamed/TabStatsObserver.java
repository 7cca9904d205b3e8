/*
 * Tracks tab model changes for unpinned nodes and posts one TabStatsDelta per change. An add posts
 * plus one and a move posts minus one. Removable nodes are counted through a set of ids, and the
 * set's size is posted instead.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

final class TabStatsObserver implements TabModelListener {
	private final Set<Long> ids;

	TabStatsObserver() {
		this.ids = new HashSet<>();
	}

	@Override
	public final void onTabAdded(FavoriteNode node) {
		if (!node.isPinned()) {
			TabStatsDelta delta = new TabStatsDelta();
			if (node instanceof SavedPageSource) {
				delta.savedPages = 1;
			} else if (node.isRemovable()) {
				this.ids.add(node.getId());
				delta.uniqueIds = this.ids.size();
			} else if (node.isFolder()) {
				delta.folders = 1;
			} else {
				delta.tabs = 1;
			}
			EventBus.post(delta);
		}
	}

	@Override
	public final void onTabUpdated(FavoriteNode node) {
	}

	@Override
	public final void onTabClosed(FavoriteNode node) {
		if (!node.isPinned() && !node.isRemovable() && this.ids.remove(node.getId())) {
			TabStatsDelta delta = new TabStatsDelta();
			delta.uniqueIds = this.ids.size();
			delta.tabs = 1;
			EventBus.post(delta);
		}
	}

	@Override
	public final void onTabMoved(FavoriteNode node) {
		if (TabModel.isCricketTab(node)) {
			EventBus.post(new SessionResetEvent());
		}
		if (!node.isPinned()) {
			TabStatsDelta delta = new TabStatsDelta();
			if (node instanceof SavedPageSource) {
				delta.savedPages = -1;
			} else if (this.ids.remove(node.getId())) {
				delta.uniqueIds = this.ids.size();
			} else if (node.isFolder()) {
				delta.folders = -1;
			} else {
				delta.tabs = -1;
			}
			EventBus.post(delta);
		}
	}

}
