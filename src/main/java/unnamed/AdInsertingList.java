/*
 * Keeps ad entries interleaved with content in a shared adapter list and re-places them as the
 * content changes. Range events arrive with content-only positions; toAdjustedIndex and the loop
 * in onItemRangeChanged turn them into list positions by skipping AdAdapterItems. insertAds asks
 * the AdSelectionPolicy for positions and builds each ad through the AdItemMapper. Every insert or
 * removal is reported to both the AdListListener and the AdapterObservers. Inserting visible
 * content, or switching to an unequal selector, strips the ads from that point on and places them
 * again.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

final class AdInsertingList<T> implements RangeObserver {
    private final AdListListener listener;
    private final AdItemMapper<T> mapper;
    final List<AdapterItem> items;
    private final AdapterObservers notifier;
    private AdSelectionPolicy<T> selector;

    AdInsertingList(List<AdapterItem> items, AdapterObservers notifier, AdListListener listener, AdItemMapper<T> mapper, AdSelectionPolicy<T> selector) {
        this.listener = listener;
        this.mapper = mapper;
        this.items = items;
        this.notifier = notifier;
        this.selector = selector;
        if (this.items.size() > 0) {
            insertAds(0);
        }
    }

    /**
     * Counts entries that are not CollapsibleItems reporting isValid(); the placement positions
     * used by insertAds are in these counts.
     */
    private static int countVisible(List<AdapterItem> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!isCollapsed(list.get(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Removes and returns the entries only when every remaining entry is an ad; if any content
     * entry remains, nothing is removed and an empty list is returned.
     */
    private List<AdAdapterItem> takeAllAds() {
        for (AdapterItem item : items) {
            if (!(item instanceof AdAdapterItem)) {
                return Collections.emptyList();
            }
        }
        List<AdAdapterItem> list = new ArrayList<>(items.size());
        while (!items.isEmpty()) {
            list.add((AdAdapterItem) items.remove(0));
        }
        return list;
    }

    private static boolean isCollapsed(AdapterItem item) {
        return (item instanceof CollapsibleItem) && ((CollapsibleItem) item).isValid();
    }

    private void insertAds(int startIndex) {
        int currentNonCollapsedCount = countVisible(items.subList(0, startIndex));
        int nonCollapsedCount = currentNonCollapsedCount + countVisible(items.subList(startIndex, items.size()));
        List<AdPlacementHit<T>> placements = selector.select(currentNonCollapsedCount, nonCollapsedCount);
        // Number of collapsible entries before startIndex, the offset that turns a visible-count
        // position into a list index.
        int currentNonCollapsedCount2 = startIndex - currentNonCollapsedCount;
        for (AdPlacementHit<T> placement : placements) {
            AdAdapterItem adItem = mapper.create(placement.candidates);
            if (adItem != null) {
                int newPlacementIndex = placement.position + currentNonCollapsedCount2;
                // The scan resumes where the previous placement stopped, and each collapsible
                // entry it passes pushes the target one slot further. E.g. in [A, C, B, D] with C
                // collapsible, position 2 passes C, the target becomes 3, and the ad lands before
                // D.
                while (startIndex <= newPlacementIndex && startIndex < items.size()) {
                    if (isCollapsed(items.get(startIndex))) {
                        currentNonCollapsedCount2++;
                        newPlacementIndex++;
                    }
                    startIndex++;
                }
                // An index equal to the list size means appending, which is done only when the
                // selector allows trailing ads.
                if (newPlacementIndex < items.size() || (newPlacementIndex == items.size() && selector != null && selector.allowTrailing)) {
                    items.add(newPlacementIndex, adItem);
                    listener.onChanged();
                    notifier.notifyInserted(newPlacementIndex, Collections.singletonList(adItem));
                }
            }
        }
    }

    private void addItems(int index, List<AdapterItem> newItems) {
        items.addAll(index, newItems);
        notifier.notifyInserted(index, newItems);
    }

    /**
     * Maps a content-only index to a list index by counting the ads among the first index+passed+1
     * entries; e.g. [X, ad, Y, Z] with index 1 gives 2, the position of Y.
     */
    private static int toAdjustedIndex(int index, List<AdapterItem> list) {
        int passed = 0;
        int listSize = list.size();
        for (int test = 0; test < listSize && test <= index + passed; test++) {
            AdapterItem adapterItem = list.get(test);
            if (adapterItem instanceof AdAdapterItem) {
                passed++;
            }
        }
        return passed + index;
    }

    final void removeAdsFrom(int index) {
        // Indexes are collected first and then removed from last to first, so the earlier indexes
        // stay valid; detach runs before each removal.
        Stack<Integer> indexesToRemove = new Stack<>();
        for (int i = index; i < items.size(); i++) {
            if (items.get(i) instanceof AdAdapterItem) {
                indexesToRemove.push(i);
            }
        }
        if (indexesToRemove.size() == 0) {
            return;
        }
        while (!indexesToRemove.isEmpty()) {
            int i2 = indexesToRemove.pop();
            AdAdapterItem ad = (AdAdapterItem) items.get(i2);
            mapper.detach(ad);
            items.remove(ad);
            listener.onRemoved(1);
            notifier.notifyRemoved(i2, 1);
        }
    }

    @Override
    public final void onItemRangeRemoved(int start, int itemCount) {
        int start2 = toAdjustedIndex(start, this.items);
        List<AdAdapterItem> removedItems = new ArrayList<>();
        // The bound grows with each ad removed, so ads inside the range don't count toward
        // itemCount; e.g. [X, ad, Y] with start 0 and count 2 removes all three.
        for (int i = start2; i < start2 + itemCount + removedItems.size(); i++) {
            AdapterItem removed = this.items.get(start2);
            this.items.remove(start2);
            if (removed instanceof AdAdapterItem) {
                removedItems.add((AdAdapterItem) removed);
            }
        }
        // When two or fewer entries remain and all of them are ads, they are dropped too.
        if (this.items.size() <= 2) {
            removedItems.addAll(takeAllAds());
        }
        this.listener.onRemoved(removedItems.size());
        this.mapper.removeAll(removedItems);
        this.notifier.notifyRemoved(start2, removedItems.size() + itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, List<AdapterItem> items2) {
        // True when every inserted entry is collapsible, including an empty insert; such entries
        // change no visible count, so the existing ads stay.
        boolean isAllInserted = true;
        Iterator<AdapterItem> it = items2.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!isCollapsed(it.next())) {
                isAllInserted = false;
                break;
            }
        }
        int start = toAdjustedIndex(positionStart, this.items);
        if (isAllInserted) {
            addItems(start, items2);
        } else {
            removeAdsFrom(start);
            addItems(start, items2);
            insertAds(start);
        }
    }

    final void setSelector(AdSelectionPolicy<T> selector2) {
        AdSelectionPolicy<T> prevSelector = this.selector;
        this.selector = selector2;
        // Ads are rebuilt only when the new selector is not equal to the previous one.
        if (!this.selector.equals(prevSelector)) {
            removeAdsFrom(0);
            insertAds(0);
        }
    }


    @Override
    public final void onItemRangeChanged(int itemIndex, List<AdapterItem> items2) {
        int un_index = 0;
        int idx_unchanged = 0;
        // Turns itemIndex into a list index by skipping the ads before it, then skips any ads
        // sitting right at that position.
        while (un_index < idx_unchanged + itemIndex) {
            if (this.items.get(un_index) instanceof AdAdapterItem) {
                idx_unchanged++;
            }
            un_index++;
        }
        while (un_index < this.items.size() && (this.items.get(un_index) instanceof AdAdapterItem)) {
            un_index++;
        }
        int index = un_index;
        int change_index = 0;
        // Overwrites the next items2.size() content entries and steps over ads between them, so
        // the notified range includes those ads. E.g. [X, ad, Y, ad, Z] with itemIndex 1 and two
        // new items replaces Y and Z and reports three entries from index 2.
        while (change_index < items2.size()) {
            if (!(this.items.get(index) instanceof AdAdapterItem)) {
                this.items.set(index, items2.get(change_index));
                change_index++;
            }
            index++;
        }
        this.notifier.notifyChanged(un_index, this.items.subList(un_index, index));
    }
}
