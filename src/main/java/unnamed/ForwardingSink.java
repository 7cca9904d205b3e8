/*
 * Sink given to a pending list. It collects the list's insertions locally and answers page-state
 * queries from the loader's real sink. On setLoadingState it makes the pending list current,
 * points it at the real sink and replays the collected insertions there.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

final class ForwardingSink extends ArticleSinkBase {
    ForwardingSink(ArticleLoader looper, List originalItems) {
        super(looper, (byte) 0);
        owner5 = looper;
        current.addAll(originalItems);
    }

    ForwardingSink(ArticleLoader loader, List items, boolean dirty) {
        super(loader, (byte) 0);
        owner5 = loader;
        current.addAll(items);
        prepended.addAll(items);
        appended.addAll(items);
        changed = dirty;
    }

    @Override
    public final void showLoading() {
        // Drops the pending list without resetting it, resets the current list and passes the
        // loading state on to the real sink.
        owner5.pending = null;
        if (owner5.current != null) {
            owner5.current.reset();
        }
        owner5.sink.showLoading();
    }

    @Override
    public final void setLoadingState(boolean replace, boolean keepPosition) {
        owner5.current = owner5.pending;
        if (owner5.pending != null) {
            owner5.pending.setView(owner5.sink);
            owner5.pending = null;
            forward(replace, keepPosition);
        }
    }

    @Override
    public final Collection<SyncSnapshot> getPageStates() {
        return owner5.sink.getPageStates();
    }
    final ArticleLoader owner5;

    private void forward(boolean replace, boolean keepPosition) {
        // Example: seeded with [a,b], setItems([x]) and prependItems([y]) leave changed false, so
        // the real sink receives [x] and [y]; seeded empty, changed is true and the whole list
        // [x,y] replaces it.
        if (changed)
            owner5.sink.appendItems(current);
        else {
            owner5.sink.setItems(prepended);
            owner5.sink.prependItems(appended);
        }
        owner5.sink.setLoadingState(replace, keepPosition);
    }
}
