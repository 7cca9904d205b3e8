/*
 * Renders a native ad item with one of two view types, chosen from the size at construction. SMALL
 * maps to VIEW_TYPE_SMALL, and any other size, including null, maps to VIEW_TYPE_LARGE.
 */
package unnamed;

public final class NativeAdRenderer extends LoadedAdItem {

    public static final int VIEW_TYPE_LARGE = nextViewType();
    public static final int VIEW_TYPE_SMALL = nextViewType();

    private final int viewType;

    NativeAdRenderer(NativeAdWrapper item, AdSize style, AdEventHandler adEventHandler, AdEventSink displayEventSink) {
        super(item, style, adEventHandler, displayEventSink);
        this.viewType = (style == AdSize.SMALL) ? VIEW_TYPE_SMALL : VIEW_TYPE_LARGE;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
