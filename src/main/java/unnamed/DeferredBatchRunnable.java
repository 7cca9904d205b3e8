/*
 * Holds the bookmarks and private flag from openSelectedItems and opens them through the
 * fragment's openItems when run.
 */
package unnamed;

import java.util.List;

final class DeferredBatchRunnable implements Runnable {

    final BookmarksFragment fragment;
    final List items;
    final boolean privateMode;

    DeferredBatchRunnable(BookmarksFragment fragment, List bookmarks__list, boolean booleanPrivate) {
        this.fragment = fragment;
        this.items = bookmarks__list;
        this.privateMode = booleanPrivate;
    }

    @Override
    public final void run() {
        this.fragment.openItems(items, privateMode);
    }
}
