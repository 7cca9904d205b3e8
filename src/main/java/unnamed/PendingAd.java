/*
 * One ad slot whose load starts lazily and is shared by every waiter. whenReady answers at once if
 * an ad is present or the slot is cancelled. Otherwise it queues the callback and starts a single
 * load through the loader, which is a ChainedAdLoader when there are several candidates.
 * PendingAdCallback delivers the result to the queue. Slots compare by priority, which is the slot
 * id.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PendingAd implements Comparable {
    private final int priority;
    private final ItemSelector loader;
    private List<AdReadyCallback> pendingCallbacks = new ArrayList<>();
    boolean cancelled;
    LoadedAdItem ad;
    boolean loading;

    PendingAd(int i, List<ItemSelector> list) {
        priority = i;
        loader = list.size() == 1 ? list.get(0) : new ChainedAdLoader(list);
    }

    private boolean hasAd() {
        return ad != null;
    }

    final void deliver(LoadedAdItem ad) {
        // Copies and clears the queue first, so callbacks that register again during delivery are
        // kept for a later round.
        List list = new ArrayList(pendingCallbacks);
        pendingCallbacks.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((AdReadyCallback) it.next()).onAdReady(ad);
        }
    }

    public final void whenReady(AdReadyCallback adReadyCallback) {
        if (isReady()) {
            adReadyCallback.onAdReady((hasAd() && !cancelled) ? ad : null);
            return;
        }
        pendingCallbacks.add(adReadyCallback);
        // The loading flag keeps a second waiter from starting a duplicate load.
        if (!loading) {
            loading = true;
            loader.applyFilter(new PendingAdCallback(this));
        }
    }

    final boolean isReady() {
        return hasAd() || cancelled;
    }

    @Override
    public final int compareTo(Object obj) {
        return Integer.compare(priority, ((PendingAd) obj).priority);
    }
}
