/*
 * Chooses the view type: SMALL gets TYPE_SMALL; any other size gets TYPE_CARDS when the banner has
 * cards, and TYPE_DEFAULT otherwise or when there is no NativeAd.
 */
package unnamed;

public final class MyTargetNativeAdItem extends LoadedAdItem {
    public static final int TYPE_SMALL = nextViewType();
    public static final int TYPE_DEFAULT = nextViewType();
    public static final int TYPE_CARDS = nextViewType();
    private final int layoutType;

    MyTargetNativeAdItem(MyTargetNativeAd myTargetNativeAd, AdSize adSize, AdEventHandler adEventListener, AdEventSink adSource) {
        super(myTargetNativeAd, adSize, adEventListener, adSource);
        int i;
        if (adSize == AdSize.SMALL) {
            i = TYPE_SMALL;
        } else if (myTargetNativeAd.nativeAd == null || myTargetNativeAd.nativeAd.getBanner().getCards().isEmpty()) {
            i = TYPE_DEFAULT;
        } else {
            i = TYPE_CARDS;
        }
        this.layoutType = i;
    }

    public final int getViewType() {
        return this.layoutType;
    }
}
