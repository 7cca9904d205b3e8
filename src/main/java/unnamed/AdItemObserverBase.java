/*
 * Shared shown and hidden handling for ad observers; subclasses supply the other callbacks and can
 * hook onAdUpdated.
 */
package unnamed;

public abstract class AdItemObserverBase implements AdEventSink {
    @Override
    public final void onShown(AdAdapterItem adItem) {
        // A new item has its timestamps set, and an item that cannot yet be replaced is checked
        // for whether it has become replaceable.
        if (adItem.isNew()) {
            initTimestamps(adItem);
        } else if (!adItem.canBeReplaced()) {
            adItem.refreshReplaceable();
        }
        onAdUpdated(adItem);
        // A loaded item that is still new reports an impression and is marked visible, which moves
        // it out of New so this branch runs once.
        if (adItem instanceof LoadedAdItem && adItem.isNew()) {
            final LoadedAdItem loadedItem = (LoadedAdItem) adItem;
            loadedItem.adSource.onImpression(loadedItem.request);
            adItem.markVisible();
        }
    }

    @Override
    public final void onHidden(AdAdapterItem adItem) {
        // Stops an active titled ad's tracker when it leaves the screen, unless the item is
        // already replaced.
        if ((adItem instanceof TitledAd) && !adItem.inStates(new AdItemState[]{AdItemState.Replaced})) {
            final TitledAd titledAd = (TitledAd) adItem;
            if (titledAd.active) {
                titledAd.tracker.stop();
            }
        }
    }

    protected void initTimestamps(AdAdapterItem adItem) {
        // Both the check time and the visible time start from the same clock reading.
        adItem.lastCheckTime = adItem.clock.getStartTime();
        adItem.lastVisibleTime = adItem.lastCheckTime;
    }

    protected void onAdUpdated(AdAdapterItem adItem) {
    }
}
