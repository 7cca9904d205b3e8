/*
 * Chooses among four view types taken from nextViewType when the class loads. App-install ads use
 * the custom pair and every other ad the plain pair; SMALL picks the small type and any other size
 * the large one.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public final class RatedAdViewType extends LoadedAdItem {
    public static final int TYPE_LARGE = nextViewType();
    public static final int TYPE_SMALL = nextViewType();
    public static final int TYPE_CUSTOM_LARGE = nextViewType();
    public static final int TYPE_CUSTOM_SMALL = nextViewType();
    private final int viewType;

    RatedAdViewType(
            RatedAdItem ratedAdItem,
            AdSize size,
            AdEventHandler eventHandler,
            AdEventSink adEventSink) {
        super(ratedAdItem, size, eventHandler, adEventSink);
        if (ratedAdItem.adObject instanceof NativeAppInstallAd) {
            this.viewType = size == AdSize.SMALL ? TYPE_CUSTOM_SMALL : TYPE_CUSTOM_LARGE;
        } else {
            this.viewType = size == AdSize.SMALL ? TYPE_SMALL : TYPE_LARGE;
        }
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }
}
