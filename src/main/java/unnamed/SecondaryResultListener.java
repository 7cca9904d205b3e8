/*
 * Completes a CompositeLoader secondary load. A non-negative count takes the source's items and
 * hands the same list, unreversed, to each waiting consumer. A negative count marks the secondary
 * source exhausted and hands each consumer null. The waiting list is copied into a HashSet and
 * cleared before any consumer runs, so a consumer queued twice hears once, and one that reloads
 * from its callback joins the next round.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class SecondaryResultListener implements LoadWaiter {

    final CompositeLoader loader;

    private SecondaryResultListener(final CompositeLoader loader) {
        this.loader = loader;
    }

    SecondaryResultListener(CompositeLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void onResult(int nbLoaded) {
        loader.secondaryLoading = false;
        if (nbLoaded >= 0) {
            List<Object> items = loader.secondarySource.takeItems();
            // A success clears a pending failure notice; stateListener fires only if the primary
            // or secondary source is flagged exhausted but hasMore reports true.
            if (loader.pendingNotify) {
                loader.pendingNotify = false;
                if (((loader.secondaryExhausted && loader.secondarySource.hasMore())
                        || (loader.primaryExhausted && loader.primarySource.hasMore()))
                        && loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.secondaryItems);
            loader.secondaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(items);
            }
        } else {
            loader.secondaryExhausted = true;
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.secondaryItems);
            loader.secondaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(null);
            }
            if (!loader.pendingNotify) {
                loader.pendingNotify = true;
                if (loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
        }
    }
}
