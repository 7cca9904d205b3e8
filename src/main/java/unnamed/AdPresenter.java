/*
 * Adapts an AdUnit and a placement to the AdSlot interface. getAd returns the unit's item fetched
 * without a filter, or null. release sets a new AdRequestArgs built from the same placement and
 * style on the unit.
 */
package unnamed;

final class AdPresenter implements AdSlot {
    private final AdUnit loader;

    private final String placement;

    private final AdStyleKind listener;

    private AdPresenter(AdUnit loader, String placement, AdStyleKind listener) {
        this.loader = loader;
        this.placement = placement;
        this.listener = listener;
    }

    AdPresenter(AdUnit loader, String placement, AdStyleKind listener, byte unused) {
        this(loader, placement, listener);
    }

    @Override
    public final FeedItemBase getAd() {


        FeedItemBase result = null;


        FeedItemBase ad = loader.fetch(null);


        if (ad != null) {


            result = ad;
        }


        return result;
    }

    @Override
    public final void release() {


        AdRequestArgs request = new AdRequestArgs(placement, listener);


        loader.setRequest(request);
    }
}
