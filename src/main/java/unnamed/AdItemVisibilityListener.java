/*
 * Turns percent-visible updates into shown and hidden events for one ad item.
 */
package unnamed;

final class AdItemVisibilityListener implements PercentListener {
    final AdAdapterItem item;
    private int visibleCount;

    AdItemVisibilityListener(AdAdapterItem adItem) {
        item = adItem;
    }

    @Override
    public final void onPercentChanged( AdapterItem adapterItem, int percent) {
        // Only crossings of zero count, and the last percent is kept for the next call; for
        // example 0 to 40 shows the item, 40 to 70 does nothing, and 70 to 0 hides it.
        if (visibleCount == 0 && percent > 0) {
            item.observer.onShown(item);
            item.onShow();
        } else if (visibleCount > 0 && percent == 0) {
            item.observer.onHidden(item);
            item.onHide();
        }
        visibleCount = percent;
    }
}
