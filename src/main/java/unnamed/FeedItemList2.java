package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list of article items that reports every insert and remove to its range observers.
 */
public class FeedItemList2 implements ExpandableAdapter {
    final DiscoverManager dataSource;
    final AdapterObservers changes = new AdapterObservers();
    final List<AdapterItem> items = new ArrayList<>();
    private final ArticleOpenHandler itemFactory;

    /**
     * Marks that the list should be reset the next time items are added.
     */
    private boolean resetPending;

    FeedItemList2(DiscoverManager dataSource, ArticleOpenHandler itemFactory) {
        this.dataSource = dataSource;
        this.itemFactory = itemFactory;
    }

    /**
     * Appends the converted items at the given index, or replaces the list when a reset is
     * pending.
     */
    private boolean updateItems(List<Object> items, int index) {
        boolean changed = false;
        List<AdapterItem> petItems = toItems(items);

        if (resetPending) {
            resetPending = false;

            int start = 0;
            int count = this.items.size();
            if (count > 0) {
                // Keep the leading items that are unchanged in the new list
                int maxShared = Math.min(count, petItems.size());
                // Worked example: old list [A,B,C] and new list [A,B,D] give start=2, so A and B
                // are kept.
                while (start < maxShared && this.items.get(start).equals(petItems.get(start))) {
                    start++;
                }
                // Start over if the first differing item is on screen or its list is not shown
                boolean restart = false;
                if (start < this.items.size()) {
                    AdapterItem item = this.items.get(start);
                    // If the first differing item is in view, or the list is not shown at all, the
                    // shared prefix is dropped and the whole list is rebuilt from index 0.
                    restart = item.events.isVisible() || item.events.getState() == ItemPosition.NOT_TRACKED;
                }
                if (restart) {
                    start = 0;
                }

                // Remove the items after the kept ones
                if (start < count) {
                    // Observers are notified of the removal before the insert, so positions stay
                    // consistent.
                    this.items.subList(start, count).clear();
                    changes.notifyRemoved(start, count - start);
                }

                // The kept items are already in the list
                if (start > 0) {
                    // The kept prefix is removed from the new items so it is not inserted twice.
                    petItems.subList(0, start).clear();
                }
            }
            // On a reset, the caller's index is ignored and the insert point becomes the end of
            // the kept prefix.
            index = start;
        }

        // An empty input inserts nothing and returns false.
        if (!petItems.isEmpty()) {
            this.items.addAll(index, petItems);
            // A copy is passed so observers never share the list being inserted.
            changes.notifyInserted(index, new ArrayList<>(petItems));
            changed = true;
        }
        return changed;
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        changes.addObserver(observer);
    }

    @Override
    public final void setExpanded(boolean value) {
    }

    @Override
    public final boolean addItems(List<Object> items) {
        return updateItems(items, 0);
    }

    @Override
    public final void collapseAll() {
        resetPending = true;
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        changes.removeObserver(observer);
    }

    @Override
    public final void setSelectable(boolean recognizer) {
    }

    @Override
    public final boolean removeItems(List<Object> items) {
        // In spite of the name, this appends the given items at the end of the list.
        return updateItems(items, this.items.size());
    }

    final List<AdapterItem> toItems(List<Object> items) {
        List<AdapterItem> result = new ArrayList<>();
        for (Object item : items) {
            // Every element must be a NewsArticle, otherwise the cast throws ClassCastException.
            result.add(new ArticleItem(dataSource, (NewsArticle) item, itemFactory));
        }
        return result;
    }

    @Override
    public final void clearItems() {
    }

    @Override
    public final void setDraggable(boolean value) {
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(items);
    }
}
