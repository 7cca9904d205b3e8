/*
 * Viewer callbacks through which a PagedArticleLoader's data source reports loads; they update the
 * loader's SyncSnapshot map, which holds one entry per listener. Items inserted at the start shift
 * the paging counters of updating pages. A full load resets every counter and clears the pages
 * that were updating. showLoading stops the scheduler and cancels whatever the listeners still
 * wait for. Loops that call out to listeners run over copies of the keys or entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class RefreshSession implements ArticleListViewer {
    RefreshSession(PagedArticleLoader pagedArticleLoader, byte b) {
        this(pagedArticleLoader);
    }
    private RefreshSession(PagedArticleLoader pagedArticleLoader) {
        this.owner = pagedArticleLoader;
    }
    final PagedArticleLoader<?> owner;
    @Override // ArticleListViewer
    public final void showLoading() {
        owner.scheduler.stop();
        // Works on a copy of the keys, so dropping listeners that need no cancel leaves pageStates
        // untouched.
        HashSet<ArticleListListener> keys = new HashSet<ArticleListListener>(owner.pageStates.keySet());
        Iterator<ArticleListListener> iterator = keys.iterator();
        while (true) {
            boolean hasMoreToSync = false;
            if (iterator.hasNext()) {
                ArticleListListener listener = iterator.next();
                SyncSnapshot state = owner.pageStates.get(listener);
                // Clears dirty on each direction that hasMore accepts and disables an enabled
                // header. A listener where none of this applied is removed from the copy and is
                // not cancelled.
                if (PagedArticleLoader.hasMore(state.leftState)) {
                    state.leftState.dirty = false;
                    hasMoreToSync = true;
                }
                if (PagedArticleLoader.hasMore(state.rightState)) {
                    state.rightState.dirty = false;
                    hasMoreToSync = true;
                }
                if (state.headerState.enabled) {
                    state.headerState.enabled = false;
                    hasMoreToSync = true;
                }
                if (!hasMoreToSync) {
                    iterator.remove();
                }
            } else {
                // Notification happens only after every state is updated, so each listener sees
                // the final flags; the listeners drop the loads they still wait for.
                Iterator<ArticleListListener> it = keys.iterator();
                while (it.hasNext()) {
                    it.next().cancelPending();
                }
                return;
            }
        }
    }



    @Override // ArticleListViewer
    public final void setItems(List list) {
        int size = list.size();
        // When addItemsAtStart returns true, a further loadMore is requested.
        if (this.owner.dataSource.addItemsAtStart(list)) {
            this.owner.dataSource.loadMore();
        }
        for (SyncSnapshot state : this.owner.pageStates.values()) {
            // Both counters of an updating page move by the number of items given: with 4 items, a
            // right count of 10 becomes 14.
            if (state.updating) {
                state.rightState.count = size + state.rightState.count;
                state.leftState.count = size + state.leftState.count;
            }
        }
    }

    @Override // ArticleListViewer
    public final void setLoadingState(boolean z, boolean z2) {
        // z2 restarts the scheduler before any pending pages are delivered, and z is passed to
        // deliverPendingPages for every listener.
        if (z2) {
            this.owner.scheduler.start();
        }
        for (ArticleListListener listener : new HashSet<ArticleListListener>(this.owner.pageStates.keySet())) {
            PagedArticleLoader.deliverPendingPages(this.owner, listener, z);
        }
    }

    @Override // ArticleListViewer
    public final Collection<SyncSnapshot> getPageStates() {
        // Once the loader is initialized but no listener is registered yet, this returns a single
        // updating placeholder with its header enabled, instead of an empty collection.
        if (this.owner.initialized && this.owner.pageStates.isEmpty()) {
            // Placeholder state while nothing is registered yet
            SyncSnapshot placeholder = new SyncSnapshot();
            placeholder.updating = true;
            placeholder.headerState.enabled = true;
            return Collections.singletonList(placeholder);
        }
        // A read-only view: it reflects later changes to pageStates, but callers cannot change it.
        return Collections.unmodifiableCollection(this.owner.pageStates.values());
    }

    @Override // ArticleListViewer
    public final void prependItems(List list) {
        // When the data source is empty, the items are treated as a full load through
        // onItemsLoaded. Otherwise they go to addItemsAtEnd, and a true result requests more.
        if (this.owner.dataSource.size() == 0) {
            this.owner.onItemsLoaded(list);
        } else if (this.owner.dataSource.addItemsAtEnd(list)) {
            this.owner.dataSource.loadMore();
        }
    }

    @Override // ArticleListViewer
    public final List getVisibleItems() {
        return this.owner.dataSource.getItems();
    }

    @Override // ArticleListViewer
    public final void appendItems(List list) {
        this.owner.onItemsLoaded(list);
        // Counts are reset for every page, but only pages that were updating are cleared (they
        // load again from the start), once each.
        this.owner.initialized = false;
        HashSet<ArticleListListener> hashSet = new HashSet<ArticleListListener>(this.owner.pageStates.size());
        // The listeners to clear are collected while iterating a copy of the entries, and clear
        // runs only after that loop ends.
        Iterator<Map.Entry<ArticleListListener, SyncSnapshot>> it = new HashSet<Map.Entry<ArticleListListener, SyncSnapshot>>(this.owner.pageStates.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry<ArticleListListener, SyncSnapshot> next = it.next();
            SyncSnapshot state = next.getValue();
            state.leftState.count = 0;
            state.rightState.count = 0;
            if (state.updating) {
                state.updating = false;
                hashSet.add(next.getKey());
            }
        }
        Iterator<ArticleListListener> it2 = hashSet.iterator();
        while (it2.hasNext()) {
            it2.next().clear();
        }
    }
}
