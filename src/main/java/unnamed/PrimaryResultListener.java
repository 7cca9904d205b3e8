/*
 * Completes a CompositeLoader primary load. A count of zero or more takes the source's items,
 * reverses them and gives that one list to every waiting consumer. A negative count marks the
 * primary source exhausted and gives each consumer null. Either way, the waiting list is copied
 * into a HashSet, which drops duplicates, and cleared before any consumer runs.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class PrimaryResultListener implements LoadWaiter {

    final CompositeLoader loader;

    private PrimaryResultListener(final CompositeLoader loader) {
        this.loader = loader;
    }

    PrimaryResultListener(CompositeLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void onResult(int nbLoaded) {
        loader.primaryLoading = false;
        if (nbLoaded >= 0) {
            List<Object> items = loader.primarySource.takeItems();
            // A success clears a pending failure notice and tells stateListener only if the
            // primary or secondary source is flagged exhausted yet reports more.
            if (loader.pendingNotify) {
                loader.pendingNotify = false;
                if (((loader.secondaryExhausted && loader.secondarySource.hasMore())
                        || (loader.primaryExhausted && loader.primarySource.hasMore()))
                        && loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
            Collections.reverse(items);
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.primaryItems);
            loader.primaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(items);
            }
        } else {
            loader.primaryExhausted = true;
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.primaryItems);
            loader.primaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(null);
            }
            // Only the first failure since the last cleared notice fires stateListener; later
            // failures just mark their source exhausted.
            if (!loader.pendingNotify) {
                loader.pendingNotify = true;
                if (loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
        }
    }
}
