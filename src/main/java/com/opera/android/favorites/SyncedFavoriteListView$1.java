/*
 * Runs when a folder's expand animation ends: attaches the folder's section in the adapter so its
 * children are listed, then fades it in and finishes with the list's finishRunnable.
 */
package com.opera.android.favorites;

import unnamed.FavoriteFolder;

public final class SyncedFavoriteListView$1 implements Runnable {
    final SyncedFavoriteListView outer;
    final FavoriteFolder item;

    SyncedFavoriteListView$1(SyncedFavoriteListView outer, FavoriteFolder item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public final void run() {
        this.outer.getFavoritesAdapter().setSectionAttached(this.item, true);
        SyncedFavoriteListView.fadeInSection(this.outer, this.item, this.outer.finishRunnable);
    }

}
