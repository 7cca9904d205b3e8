/*
 * Publisher bar list made of a session row, an optional header in front of it, then one entry per
 * publisher. The first checkAll runs a full sync through a weakly held callback. Success rebuilds
 * the items and subscribes to repository updates, failure subscribes without new data, and later
 * checkAll calls ask the content store to sync. The header is shown only while there are three or
 * fewer publishers.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Set;

final class PublisherBarController extends AbstractPublisherList {
    private boolean destroyed;
    private boolean subscribed;
    /**
     * Held in a field so that removeItemsListener gets the same instance that was added.
     */
    private final ItemsCallback updateListener = this::updateItems;

    PublisherBarController(NewsFeedController newsFeedController) {
        super(PublisherCardType.PUBLISHER_BAR, PageSource.PUBLISHERS_BAR, newsFeedController, null);
        this.items.add(new SessionItem(newsFeedController));
    }

    private boolean hasHeader() {
        return !this.items.isEmpty() && (this.items.get(0) instanceof BarHeaderItem);
    }

    /**
     * Counts the header and the session row after it, so the offset is 2 with a header and 1
     * without.
     */
    private int getHeaderOffset() {
        return hasHeader() ? 2 : 1;
    }

    /**
     * Example: a header, a session row and three publishers give 5 - 2 = 3.
     */
    private int getContentCount() {
        return this.items.size() - getHeaderOffset();
    }

    private void subscribeUpdates() {
        this.subscribed = true;
        this.repository.addItemsListener(this.updateListener);
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        if (!this.subscribed) {
            this.repository.syncItems(new WeakRefreshListener(this));
        } else {
            this.repository.contentStore.syncItems(null, false);
        }
    }

    @Override
    public final void updateItems(Set<PublisherInfo> set) {
        int contentCount = getContentCount();
        // Equals the header offset, so only the header and the session row are kept, and the
        // removal is reported from that index.
        int keptCount = this.items.size() - contentCount;
        if (keptCount > 0) {
            // drop the previous publisher entries, keeping the leading fixed items
            this.items = this.items.subList(0, keptCount);
            this.updateNotifier.notifyRemoved(keptCount, contentCount);
        }
        List<AdapterItem> buildItems = buildItems(set);
        if (buildItems.isEmpty()) {
            setViewMode(AdapterState.EMPTY);
            return;
        }
        // Example: four publishers drop the header; three or fewer add it at index 0 if it is
        // absent.
        if (buildItems.size() > 3) {
            if (hasHeader()) {
                this.items.remove(0);
                this.updateNotifier.notifyRemoved(0, 1);
            }
        } else if (!hasHeader()) {
            BarHeaderItem headerItem = new BarHeaderItem();
            this.items.add(0, headerItem);
            this.updateNotifier.notifyInserted(0, Collections.singletonList(headerItem));
        }
        this.items.addAll(buildItems);
        // Inserted after any header change, so getHeaderOffset already reflects the final header
        // state.
        this.updateNotifier.notifyInserted(getHeaderOffset(), buildItems);
        setViewMode(AdapterState.LOADED);
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return new TailViewHolderFactory();
    }

    final void refresh(Set<PublisherInfo> set) {
        if (!this.destroyed) {
            updateItems(set);
            subscribeUpdates();
        }
    }

    @Override
    public final void onDestroy() {
        // Guarded so a second call does not remove the listener again; the superclass is still
        // called each time.
        if (!this.destroyed) {
            this.destroyed = true;
            if (this.subscribed) {
                this.subscribed = false;
                this.repository.removeItemsListener(this.updateListener);
            }
        }
        super.onDestroy();
    }

    final void resumeUpdates() {
        if (!this.destroyed) {
            if (getContentCount() <= 0) {
                setViewMode(AdapterState.EMPTY);
            }
            subscribeUpdates();
        }
    }
}
