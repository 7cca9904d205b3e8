package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Takes batches for the older direction, caps each to the controller's page budget and appends it
 * to the adapter cache. If appending fails, it re-requests from the primary source up to twice.
 * Finishing clears the queue's older slot and delivers the result to the older callbacks, always
 * with a controller reset. It then updates the cache's selectable or draggable flag from the
 * outcome.
 */
final class OlderLoader implements ItemsConsumer {

    final LoadQueue queue;
    private int attempts;

    OlderLoader(LoadQueue q) {
        this.queue = q;
        this.attempts = 0;
    }

    private void finish(boolean ok, boolean hasItems) {
        queue.olderCall = null;
        queue.owner.deliverResults(queue.olderCallbacks, ok, true);

        if(queue.owner.listener != null && hasItems) {
            AnimationMarker marker = queue.owner.listener;
        }

        HashSet<Object> snapshot = new HashSet<>(queue.owner.observers);
        Iterator iterator = snapshot.iterator();
        while (iterator.hasNext()) {
            Object observer = iterator.next();
        }

        // needsReload is set by onStart's animated check and consumed once here or in
        // RefreshLoader, so only the first load to finish after a start sets selectable; later
        // ones fall back to draggable when keepAlive is on.
        if(queue.owner.needsReload) {
            queue.owner.needsReload = false;
            queue.owner.adapterCache.setSelectable(ok);
        } else if(queue.owner.keepAlive) {
            queue.owner.adapterCache.setDraggable(ok);
        }

    }

    @Override
    public final void onItems(List<Object> newItems) {
        if(newItems != null && !newItems.isEmpty()) {
            List<Object> trimmed = newItems;
            if(queue.owner.pageCount > 0) {
                int countSoFar = queue.owner.loadedCount;
               // Same budget rule as the other loaders: pageCount 5 with loadedCount 3 keeps the
               // first 2 items and fills the budget.
               if(countSoFar < queue.owner.pageCount) {
                   int remaining = queue.owner.pageCount - countSoFar;
                   int size = newItems.size();
                   if(size > remaining) {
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
                // Two retries at most, because attempts is checked before it increments; a third
                // failed append ends with failure and no items.
                if(attempts++ < 2) {
                    queue.owner.newerList.loadPrimary(this);
                    return;
                }
                this.finish(false, false);
                return;
            }
        }

        // hasItems is true only for a non-empty batch; an empty but non-null batch still reports
        // success.
        this.finish(newItems != null, newItems != null && !newItems.isEmpty());
    }
}
