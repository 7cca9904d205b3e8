package unnamed;

/**
 * View model choosing a small or a large layout from the ad size.
 */
public final class MintegralNativeAdItem extends LoadedAdItem {
    public static final int TYPE_LARGE = nextType();
    public static final int TYPE_SMALL = nextType();
    private final int layoutType;

    MintegralNativeAdItem(MintegralNativeAd nativeAd, AdSize adSize, AdEventHandler adEventListener, AdEventSink adSource) {
        super(nativeAd, adSize, adEventListener, adSource);
        int i;
        // Every size other than SMALL uses the large layout.
        if (adSize == AdSize.SMALL) {
            i = TYPE_SMALL;
        } else {
            i = TYPE_LARGE;
        }
        this.layoutType = i;
    }

    public final int getLayoutType() {
        return this.layoutType;
    }
}
