package unnamed;

public final class RatedAdViewType extends LoadedAdItem {
    /**
     * IDs are generated once, when the class loads, and stay distinct from other ad view types.
     */
    public static final int TYPE_LARGE = generateViewType();
    public static final int TYPE_SMALL = generateViewType();
    public static final int TYPE_CUSTOM_LARGE = generateViewType();
    public static final int TYPE_CUSTOM_SMALL = generateViewType();
    private final int viewType;

    RatedAdViewType(
            RatedAdItem ratedAdItem,
            AdCardSize size,
            AdEventHandler eventHandler,
            AdEventSink adEventSink) {
        super(ratedAdItem, size, eventHandler, adEventSink);
        // App-install ads use the custom types. Any size other than SMALL maps to the large
        // variant.
        if (ratedAdItem.adObject instanceof AppInstallAdObject) {
            this.viewType = size == AdCardSize.SMALL ? TYPE_CUSTOM_SMALL : TYPE_CUSTOM_LARGE;
        } else {
            this.viewType = size == AdCardSize.SMALL ? TYPE_SMALL : TYPE_LARGE;
        }
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
