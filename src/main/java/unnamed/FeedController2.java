/*
 * Keeps one FeedLoader per LoadDirection over the feed's PagedArticleLoader. Loaders ask the
 * session for pages through this controller. onItemsLoaded hands results to the loader of each
 * requested direction, and cancelPending ends outstanding waits with -1. clear empties every
 * buffer and tells each callback, then the listener.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class FeedController2 extends ArticleListListener {
    public final HashMap<LoadDirection, FeedLoader> loaders;
    public FeedListener listener;
    /** The loader of the feed, which this controller asks for pages. */
    PagedArticleLoader session;

    /**
     * Takes the feed's loader twice: once to register a paging state for this controller, then to
     * store it in the field.
     */
    public FeedController2(AdsRouter provider, KeyedValue info) {
        // Register this controller with the loader before any page is requested
        PagedArticleLoader loadSession = provider.getFeed(info);
        loadSession.initialized = true;
        // Registers an entry only if one is missing, so a second controller call keeps the
        // existing paging state.
        if (!loadSession.pageStates.containsKey(this)) {
            SyncSnapshot pending = new SyncSnapshot();
            loadSession.pageStates.put(this, pending);
        }
        this.session = provider.getFeed(info);
        // Every direction is put here, so loaders.get never returns null for a LoadDirection.
        this.loaders = new HashMap<>(LoadDirection.values().length);
        LoadDirection[] directions = LoadDirection.values();

        for(LoadDirection type : directions) {
            this.loaders.put(type, new FeedLoader(this, type));
        }

    }

    @Override
    public final void cancelPending() {
        for (FeedLoader loaderBase : this.loaders.values()) {
            // setLoading(false) returns true only if the loader was loaded, and only then is its
            // callback told, with idle true when no waiters were pending. Waiters get -1 after the
            // set is swapped, so one that re-registers lands in the new set.
            boolean s = loaderBase.setLoading(false);
            HashSet<LoadWaiter> waiters = loaderBase.waiters;
            if (!waiters.isEmpty()) {
                loaderBase.waiters = new HashSet<>();
            }

            if (s && loaderBase.callback != null) {
                loaderBase.callback.onChanged(loaderBase.loaded, waiters.isEmpty());
            }

            for (LoadWaiter loadingUnlessWaiters : waiters) {
                loadingUnlessWaiters.onResolved(-1);
            }
        }
    }

    @Override
    public final void onItemsLoaded(EnumSet<LoadDirection> set, List<? extends Article> newerItems, List<? extends Article> olderItems) {
        // A refresh with older items fills the refresh loader and gives every other requested
        // direction an empty list. For example, {REFRESH, OLDER} with 5 items resolves refresh
        // waiters with 5 and older waiters with 0. Handled directions are removed from the
        // caller's set.
        if (set.contains(LoadDirection.REFRESH) && olderItems != null) {
            this.loaders.get(LoadDirection.REFRESH).setItems(olderItems);
            set.remove(LoadDirection.REFRESH);
            for (LoadDirection direction : set) {
                this.loaders.get(direction).setItems(Collections.emptyList());
            }
        } else {
            // Without a refresh, older and newer are set independently, and each only when its
            // list is non-null.
            if (set.contains(LoadDirection.OLDER) && olderItems != null) {
                this.loaders.get(LoadDirection.OLDER).setItems(olderItems);
                set.remove(LoadDirection.OLDER);
            }

            if (set.contains(LoadDirection.NEWER) && newerItems != null) {
                this.loaders.get(LoadDirection.NEWER).setItems(newerItems);
                set.remove(LoadDirection.NEWER);
            }
        }

    }

    @Override
    public final void clear() {
        for (FeedLoader loader : this.loaders.values()) {
            // Only buffered items are dropped; registered waiters stay.
            if (!loader.items.isEmpty()) {
                loader.items.clear();
            }

            if (loader.callback != null) {
                loader.callback.onCleared();
            }
        }

        if (this.listener != null) {
            this.listener.onUpdated();
        }
    }
}
