/*
 * Loaded product ad item that picks its view type from the ad size and from whether the ad opens
 * in a store. Preparing the item fires the impression URLs. Opening it launches the target, fires
 * the click URLs, and then marks the item replaceable.
 */
package unnamed;

public final class SizedAd extends LoadedAdItem {
    /**
     * Each constant takes the next id from nextViewType when the class loads, in declaration
     * order.
     */
    public static final int TYPE_LARGE = nextViewType();
    public static final int TYPE_MEDIUM = nextViewType();
    public static final int TYPE_SMALL = nextViewType();
    public static final int TYPE_FULL = nextViewType();
    private final int sizeType;
    public final ProductAdBase ad;

    SizedAd(ProductAdBase ad, AdSize size, AdEventHandler handler, AdEventSink sink) {
        super(ad, size, handler, sink);
        // Any size other than SMALL is treated as BIG, so only SMALL gives TYPE_SMALL. For other
        // sizes, store ads get TYPE_LARGE and browser ads get TYPE_MEDIUM; TYPE_FULL is never
        // chosen here.
        if ((size != AdSize.SMALL ? AdSize.BIG : size) == AdSize.SMALL) {
            sizeType = TYPE_SMALL;
        } else if (ad.opensInStore()) {
            sizeType = TYPE_LARGE;
        } else {
            sizeType = TYPE_MEDIUM;
        }
        this.ad = ad;
    }

    @Override
    protected final void onPrepare() {
        super.onPrepare();
        ProductAdBase ad = this.ad;
        // Impression events are sent after the base class has prepared the item.
        ad.sendEvents(ad.getImpressionUrls());
    }

    @Override
    protected final void onOpen() {
        ProductAdBase ad = this.ad;
        // Opens the target before sending click events; the item may then be replaced.
        ProductAdBase.openUrl(ad.getDeepLink(), ad.getTargetType());
        ad.sendEvents(ad.getClickUrls());
        super.onOpen();
        // Once opened, the item may be replaced by another ad.
        markReplaceable();
    }

    @Override
    public final int getViewType() {
        return sizeType;
    }
}
