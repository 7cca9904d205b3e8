/*
 * Native ad wrapped as a feed ad item. create fills AbstractAd's text fields from the ad's assets,
 * builds an id, and picks a call-to-action label. createAd turns the item into a
 * NativeAdLayoutType, which chooses the card view type from the ad.
 */
package unnamed;

import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;

import java.util.Arrays;

public final class NativeAdItem extends AbstractAd implements FetchedAd
{
    /**
     * Package-visible so binders, the view holder and NativeAdLayoutType can reach the SDK ad; it
     * is null-checked everywhere it is read.
     */
    final NativeGenericAd nativeAd;

    private NativeAdItem(final String thumbnailAddress,
                        final String thumbnailBackupAddress,
                        final String text,
                        final String message,
                        final String refreshUrl,
                        final String adId,
                        final String defaultCta,
                        final NativeGenericAd ad,
                        final AdProviderConfig adRequest)
    {
        // AbstractAd takes the backup thumbnail address fifth, after refreshUrl, so the parameters
        // are reordered here, and the eighth argument is always null.
        super(thumbnailAddress,
                text,
                message,
                refreshUrl,
                thumbnailBackupAddress,
                adId,
                defaultCta,
                null,
                adRequest);
        nativeAd = ad;
    }

    static NativeAdItem create(final NativeGenericAd ad,
            final int numAd, final AdProviderConfig adRequest)
    {
        // The ad's title fills the first parameter and its body the third, while the other address
        // and message fields are empty strings.
        return new NativeAdItem(
                ad.getAdAssets().getTitle(),
                "",
                ad.getAdAssets().getBody(),
                "",
                "",
        // Content hash plus a running load counter.
                Arrays.hashCode(new Object[]
                        {
                                ad.getAdAssets().getTitle(),
                                ad.getAdAssets().getBody(),
                                ad.getAdAssets().getDomain()
                        }) + "," + numAd,
                StringUtils.emptyToDefault(ad.getAdAssets().getCallToAction(),
                        ad.getAdType() == NativeAdType.APP_INSTALL
                                ? AppContext.getContext().getString(R.string.download)
                                : AppContext.getContext().getString(R.string.read_more)), ad,
                adRequest);
    }

    @Override
    public final LoadedAdItem createAd(final AdSize style,
            final AdEventHandler handler,
            final AdEventSink eventSink)
    {
        return new NativeAdLayoutType(this, style, handler, eventSink);
    }
}
