/*
 * Item source that asks the ad network for big ads for one placement each time a callback is set,
 * with no throttling. OneShotCallback parses the reply.
 */
package unnamed;

public final class OneShotAdRequester implements ItemSource {
    final PlacementConfig adUnit;

    private OneShotAdRequester(PlacementConfig adUnit) {
        this.adUnit = adUnit;
    }

    public OneShotAdRequester(PlacementConfig adUnit, byte marker) {
        this(adUnit);
    }

    @Override
    public final void setCallback(ItemBatchListener callback) {
        // Each call sends a new request, using the placement's accessId and placementId.
        AppContext.getAdNetworkClient().searchAds(adUnit.accessId, adUnit.placementId, AdSize.BIG,
                new OneShotCallback(this, callback));
    }

    @Override
    public final boolean isEnabled() {
        // Reports itself as disabled, unlike ThrottledAdRequester.
        return false;
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
