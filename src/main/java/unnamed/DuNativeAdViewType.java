package unnamed;

public final class DuNativeAdViewType extends LoadedAdItem {
    public static final int TYPE_SMALL = generateViewType();
    public static final int TYPE_LARGE = generateViewType();
    private final int viewType;

    DuNativeAdViewType(DuNativeAdItem ad, AdCardSize size, AdEventHandler eventHandler, AdEventSink adEventSink) {
        super(ad, size, eventHandler, adEventSink);
        // Any size other than SMALL maps to the large type.
        this.viewType = size == AdCardSize.SMALL ? TYPE_SMALL : TYPE_LARGE;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
