/*
 * Completes a CompositeLoader tertiary load the same way as the other result listeners. The
 * loading flag is cleared, and then either the items or, on a negative count, null go to a
 * deduplicated copy of the waiting consumers, with the original list emptied first.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class TertiaryResultListener implements LoadWaiter {

    final CompositeLoader loader;

    private TertiaryResultListener(final CompositeLoader loader) {
        this.loader = loader;
    }

    TertiaryResultListener(CompositeLoader loader, byte unused) {
        this(loader);
    }

    @Override
    public final void onResult(int nbLoaded) {
        loader.tertiaryLoading = false;
        if (nbLoaded >= 0) {
            List<Object> items = loader.tertiarySource.takeItems();
            // A success while a failure notice is pending clears the notice, and re-notifies only
            // when the primary or secondary source is flagged exhausted yet has more.
            if (loader.pendingNotify) {
                loader.pendingNotify = false;
                if (((loader.secondaryExhausted && loader.secondarySource.hasMore())
                        || (loader.primaryExhausted && loader.primarySource.hasMore()))
                        && loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.tertiaryItems);
            loader.tertiaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(items);
            }
        } else {
            loader.tertiaryExhausted = true;
            HashSet<ItemsConsumer> consumers = new HashSet<>(loader.tertiaryItems);
            loader.tertiaryItems.clear();
            Iterator<ItemsConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                it.next().onItems(null);
            }
            // A failure notifies stateListener only if no notice is already pending, so
            // back-to-back failures across sources fire it once.
            if (!loader.pendingNotify) {
                loader.pendingNotify = true;
                if (loader.stateListener != null) {
                    loader.stateListener.onChanged();
                }
            }
        }
    }
}
