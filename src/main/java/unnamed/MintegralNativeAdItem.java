/*
 * Chooses the view type from the ad size: SMALL gets TYPE_SMALL and every other size gets
 * TYPE_LARGE. Both values come from nextViewType when the class is initialized.
 */
package unnamed;

public final class MintegralNativeAdItem extends LoadedAdItem {
    public static final int TYPE_LARGE = nextViewType();
    public static final int TYPE_SMALL = nextViewType();
    private final int layoutType;

    MintegralNativeAdItem(MintegralNativeAd nativeAd, AdSize adSize, AdEventHandler adEventListener, AdEventSink adSource) {
        super(nativeAd, adSize, adEventListener, adSource);
        int i;
        if (adSize == AdSize.SMALL) {
            i = TYPE_SMALL;
        } else {
            i = TYPE_LARGE;
        }
        this.layoutType = i;
    }

    public final int getViewType() {
        return this.layoutType;
    }
}
