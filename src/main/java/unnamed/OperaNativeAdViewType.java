/*
 * Turns an Opera native ad into an adapter item whose view type comes from two values taken once
 * from nextViewType: SMALL maps to TYPE_SMALL and any other size to TYPE_LARGE.
 */
package unnamed;

public final class OperaNativeAdViewType extends LoadedAdItem {
    public static final int TYPE_SMALL = nextViewType();
    public static final int TYPE_LARGE = nextViewType();
    private final int viewType;

    OperaNativeAdViewType(OperaNativeAd ad, AdSize size, AdEventHandler eventHandler, AdEventSink adEventSink) {
        super(ad, size, eventHandler, adEventSink);
        this.viewType = size == AdSize.SMALL ? TYPE_SMALL : TYPE_LARGE;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
