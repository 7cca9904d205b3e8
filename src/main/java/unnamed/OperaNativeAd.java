/*
 * Wraps a loaded Opera NativeAd as a feed ad, keeping the SDK object for view binding and
 * releasing it when the ad is closed.
 */
package unnamed;

import com.opera.ad.NativeAd;

public final class OperaNativeAd extends AbstractAd implements FetchedAd {
    public final NativeAd nativeAd;

    private OperaNativeAd(
            String title,
            String body,
            String icon,
            String media,
            String advertiser,
            String id,
            String buttonText,
            NativeAd nativeAd,
            ShowFlags flags,
            AdProviderConfig config) {
        super(title, body, icon, media, advertiser, id, buttonText, flags, config);
        this.nativeAd = nativeAd;
    }

    static OperaNativeAd create(NativeAd nativeAd, int impressionCount, ShowFlags flags, AdProviderConfig config) {
        // Texts pass through without null-to-empty conversion, and the advertiser is always empty.
        // The id joins placement key and count, so key 77 with count 5 gives 77,5.
        return new OperaNativeAd(nativeAd.getTitle(), nativeAd.getDescription(), nativeAd.getIconUrl(), nativeAd.getImageUrl(), "", config.placementKey + "," + impressionCount, nativeAd.getCtaButtonText(), nativeAd, flags, config);
    }

    @Override
    public final LoadedAdItem createAd(AdSize adSize, AdEventHandler eventHandler, AdEventSink sink) {
        return new OperaNativeAdViewType(this, adSize, eventHandler, sink);
    }

    @Override
    public final void markClosed() {
        super.markClosed();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
}
