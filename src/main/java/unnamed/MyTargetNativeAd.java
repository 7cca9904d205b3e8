/*
 * Wraps a myTarget NativeAd and the fields of its promo banner as a feed ad. fromNativeAd reads
 * the banner, and createAd builds a MyTargetNativeAdItem for display.
 */
package unnamed;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

public final class MyTargetNativeAd extends AbstractAd implements FetchedAd {
    public final NativeAd nativeAd;

    private MyTargetNativeAd(String title, String intro, String description, String icon, String image, String uniqId, String cta, NativeAd nativeAd, ShowFlags loadTracker, AdProviderConfig adProviderItem) {
        super(title, intro, description, icon, image, uniqId, cta, loadTracker, adProviderItem);
        this.nativeAd = nativeAd;
    }

    static MyTargetNativeAd fromNativeAd(NativeAd nativeAd, ShowFlags loadTracker, int i, AdProviderConfig adProviderItem) {
        NativePromoBanner banner = nativeAd.getBanner();
        // The banner must have an icon and an image, since their URLs are read directly; the
        // unique id is placementKey plus the counter, for example "123,4".
        return new MyTargetNativeAd(banner.getTitle(), banner.getDescription(), banner.getIcon().getUrl(), banner.getImage().getUrl(), "", adProviderItem.placementKey + "," + i, banner.getCtaText(), nativeAd, loadTracker, adProviderItem);
    }

    public final LoadedAdItem createAd(AdSize size, AdEventHandler adEventListener, AdEventSink adSource) {
        return new MyTargetNativeAdItem(this, size, adEventListener, adSource);
    }
}
