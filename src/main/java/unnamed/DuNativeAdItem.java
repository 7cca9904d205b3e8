/*
 * Wraps a loaded DuNativeAd as a feed ad. create copies its texts and builds the id, and the SDK
 * object is kept so that view holders can register views with it and markClosed can release it.
 */
package unnamed;

import com.duapps.ad.DuNativeAd;

public final class DuNativeAdItem extends AbstractAd implements FetchedAd {
    public final DuNativeAd nativeAd;

    private DuNativeAdItem(
            String title,
            String body,
            String icon,
            String media,
            String advertiser,
            String id,
            String buttonText,
            DuNativeAd nativeAd,
            ShowFlags widgetProgress,
            AdProviderConfig adItem) {
        super(title, body, icon, media, advertiser, id, buttonText, widgetProgress, adItem);
        this.nativeAd = nativeAd;
    }

    static DuNativeAdItem create(
            DuNativeAd ad,
            int impressionCount,
            ShowFlags widgetProgress,
            AdProviderConfig adItem) {
        // Null texts become empty strings, except the icon URL, which passes through as is; the id
        // joins placement key and count, so key 4412 with count 3 gives 4412,3.
        return new DuNativeAdItem(
                StringUtils.nullToEmpty(ad.getTitle()),
                StringUtils.nullToEmpty(ad.getShortDesc()),
                ad.getIconUrl(),
                StringUtils.nullToEmpty(ad.getImageUrl()),
                StringUtils.nullToEmpty(ad.getSource()),
                adItem.placementKey + "," + impressionCount,
                StringUtils.nullToEmpty(ad.getCallToAction()),
                ad,
                widgetProgress,
                adItem);
    }

    @Override
    public final LoadedAdItem createAd(
            AdSize adSize,
            AdEventHandler eventHandler,
            AdEventSink adEventSink) {
        return new DuNativeAdViewType(this, adSize, eventHandler, adEventSink);
    }

    @Override
    public final void markClosed() {
        super.markClosed();
        if (this.nativeAd != null) {
            this.nativeAd.destory();
        }
    }
}
