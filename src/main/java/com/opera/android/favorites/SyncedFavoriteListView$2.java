/*
 * Runs when a folder's fade-out ends: it saves the scroll offset into removedItemTop, detaches the
 * section, then shrinks it from itemHeight times child count to zero and finishes with
 * finishRunnable.
 */
package com.opera.android.favorites;

import unnamed.FavoriteFolder;

final class SyncedFavoriteListView$2 implements Runnable {
    final SyncedFavoriteListView outer;
    final FavoriteFolder item;

    SyncedFavoriteListView$2(SyncedFavoriteListView outer, FavoriteFolder item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void run() {
        // The offset is read before detaching, while the section rows are still in the list.
        this.outer.removedItemTop = this.outer.getScrollOffset();
        this.outer.getFavoritesAdapter().setSectionAttached(this.item, false);
        SyncedFavoriteListView.collapseSection(this.outer, this.item, ((float)(this.outer.itemHeight * this.item.getChildCount())), this.outer.finishRunnable);
    }

}
