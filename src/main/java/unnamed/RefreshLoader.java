/*
 * Takes refresh-direction batches, caps each to the controller's page budget and appends it to the
 * adapter cache. If appending fails, it posts a RefreshRetry, up to twice; the retry runs a newer
 * load and finishes this loader with that load's result. Finishing records the outcome in
 * loadedOnce, clears the queue's refresh slot and delivers to the refresh callbacks with a
 * controller reset. It then updates the cache's selectable or draggable flag.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

final class RefreshLoader implements ItemsConsumer {
    final LoadQueue queue;
    private int attempts;

    RefreshLoader(LoadQueue queue) {
        this.queue = queue;
        this.attempts = 0;
    }

    @Override
    public final void onItems(List<Object> newItems) {
        if(newItems != null && !newItems.isEmpty()) {
            List trimmed = newItems;
            // The budget works as in the other loaders: pageCount 8 with loadedCount 6 keeps the
            // first 2 of a larger batch.
            if(queue.owner.pageCount > 0) {
                int countSoFar = queue.owner.loadedCount;
                if(countSoFar < queue.owner.pageCount) {
                    int remaining = queue.owner.pageCount - countSoFar;
                    int received = newItems.size();
                    if(received > remaining) {
                        queue.owner.loadedCount = queue.owner.pageCount;
                        trimmed = newItems.subList(0, remaining);
                    } else {
                        queue.owner.loadedCount = queue.owner.loadedCount + newItems.size();
                    }
                } else {
                    trimmed = Collections.emptyList();
                }
            }

            int received = trimmed.size();
            if(received > 0 && !queue.owner.adapterCache.addItems(trimmed)) {
                // The retry is posted to the UI thread rather than run inline; attempts is checked
                // before it increments, so the values 0 and 1 retry and 2 finishes with false.
                if(attempts++ < 2) {
                    UiThreads.post(new RefreshRetry(this));

                    return;
                }
                this.finish(false);
                return;
            }
        }

        this.finish(newItems != null);
    }

    final void finish(boolean b) {
        // Set before the callbacks run; a RefreshDoneCallback among them then sets loadedOnce to
        // true.
        queue.owner.loadedOnce = b;
        queue.refreshCall = null;
        queue.owner.deliverResults(queue.refreshCallbacks, b, true);
        HashSet<Object> snapshot = new HashSet<>(queue.owner.observers);
        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            Object observer = iterator.next();
        }

        // needsReload is consumed once, here or in OlderLoader, so only the first load to finish
        // after a start sets selectable.
        if(queue.owner.needsReload) {
            queue.owner.needsReload = false;
            queue.owner.adapterCache.setSelectable(b);
        } else if(queue.owner.keepAlive) {
            queue.owner.adapterCache.setDraggable(b);
        }
    }
}
