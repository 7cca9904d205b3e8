package unnamed;

import java.util.List;

/**
 * Data listener that updates inner state of feed controller with provided items.
 */
final class ContentLoadCallback implements DataListener2<ContentItem> {
    /**
     * May be null; every call is guarded.
     */
    private ValueConsumer<Boolean> callback;
    final BaseFeedController2 owner;

    /**
     * Creates new instance of data listener.
     *
     * @param callback callback that should be notified about operation status,
     *                 could be {@literal null}
     */
    ContentLoadCallback(BaseFeedController2 owner, ValueConsumer<Boolean> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Called when no data was delivered. If the owner controller has no items yet, it goes into
     * the state EMPTY.
     */
    @Override
    public void onCleared() {
        // EMPTY only when nothing was ever loaded; a later failed page keeps LOADED.
        if (owner.items.isEmpty()) {
            owner.setState(AdapterState.EMPTY);
        }
        if (callback != null) {
            // Reports failure to the caller.
            callback.accept(false);
        }
    }

    /**
     * Adds new items to inner collection.
     *
     * @param items new items
     */
    @Override
    public void onDataChanged(List<ContentItem> items) {
        // An empty page is still reported as success below.
        if (items.isEmpty()) {
            if (owner.items.isEmpty()) {
                owner.setState(AdapterState.EMPTY);
            }
        } else {
            // addSections sets the state to LOADED.
            owner.addSections(items);
        }
        if (callback != null) {
            callback.accept(true);
        }
    }
}
