/*
 * Takes batches for the newer direction, caps them to the controller's page budget and removes
 * them from the adapter cache. If removal fails, it re-requests from the secondary source up to
 * twice, then reports the outcome to every waiting newer callback.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class NewerLoader implements ItemsConsumer {
    final LoadQueue queue;
    private final boolean hadItems;
    private int attempts;

    NewerLoader(LoadQueue queue) {
        this.queue = queue;
        this.attempts = 0;
        // Captured at creation: whether the cache already had items decides whether delivering
        // results also resets the controller.
        this.hadItems = queue.owner.adapterCache.getSize() > 0;
    }

    private void finish(boolean ok) {
        this.queue.newerCall = null;
        queue.owner.deliverResults(queue.newerCallbacks, ok, hadItems);
    }

    @Override
    public final void onItems(List<Object> newItems) {
        if(newItems != null && !newItems.isEmpty()) {
            List cache = newItems;
            // With pageCount 10 and loadedCount 7, a batch of 5 is cut to 3 and loadedCount
            // becomes 10; once the budget is used up, later batches count as empty. A pageCount of
            // zero or below skips capping.
            if(queue.owner.pageCount > 0) {
                int countSoFar = queue.owner.loadedCount;
                if(countSoFar < queue.owner.pageCount) {
                    int remaining = queue.owner.pageCount - countSoFar;
                    int received = newItems.size();
                    if(received > remaining) {
                        queue.owner.loadedCount = queue.owner.pageCount;
                        cache = newItems.subList(0, remaining);
                    } else {
                        queue.owner.loadedCount = queue.owner.loadedCount + newItems.size();
                    }
                } else {
                    cache = Collections.emptyList();
                }
            }

            int count = cache.size();
            if(count > 0 && !queue.owner.adapterCache.removeItems(cache)) {
                // attempts is compared before it increments, so the values 0 and 1 retry and the
                // third failure finishes with false.
                if(attempts++ < 2) {
                    queue.owner.newerList.loadSecondary(this);
                    return;
                }
                this.finish(false);
                return;
            }
        }
        // A null batch finishes as failure, while an empty one finishes as success.
        this.finish(newItems != null);
    }


}
