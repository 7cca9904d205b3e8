/*
 * Wraps a Google native app-install or content ad as a feed ad with no icon or media URL. The two
 * create methods differ only in rating: install ads carry their star rating and content ads carry
 * 0.0. createAd picks the view type from the SDK ad's class, and markClosed destroys the SDK ad
 * according to its runtime class.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Arrays;

public final class RatedAdItem extends AbstractAd implements FetchedAd {
    public final NativeAd adObject;
    public final double rating;

    private RatedAdItem(
            String headline,
            String advertiser,
            String body,
            String cta,
            double rating,
            NativeAd adObject,
            int impressionCount,
            ShowFlags widgetProgress,
            AdProviderConfig adItem) {
        // The id hashes headline, advertiser and body with a null slot and then appends the count,
        // so a hash of 417 and count 2 give 417,2. Identical texts share the hash, so the count
        // tells them apart; the hash may be negative.
        super(headline, body, null, null, advertiser,
                (Arrays.hashCode(new Object[]{headline, advertiser, body, null})) + "," + impressionCount,
                cta,
                widgetProgress,
                adItem);
        this.adObject = adObject;
        this.rating = rating;
    }

    static RatedAdItem create(
            NativeAppInstallAd ad,
            ShowFlags widgetProgress,
            int impressionCount,
            AdProviderConfig adItem) {
        CharSequence callToAction = ad.getCallToAction();
        return new RatedAdItem(
                ad.getHeadline().toString(),
                ad.getAdvertiser().toString(),
                ad.getBody().toString(),
                callToAction != null ? callToAction.toString() : null,
                ad.getStarRating(), ad, impressionCount,
                widgetProgress,
                adItem);
    }

    static RatedAdItem create(
            NativeContentAd ad,
            ShowFlags widgetProgress,
            int impressionCount,
            AdProviderConfig adItem) {
        CharSequence callToAction = ad.getCallToAction();
        return new RatedAdItem(
                ad.getHeadline().toString(),
                ad.getAdvertiser().toString(),
                ad.getBody().toString(),
                callToAction != null ? callToAction.toString() : null,
                0.0d, ad, impressionCount,
                widgetProgress,
                adItem);
    }

    @Override
    public final LoadedAdItem createAd(
            AdSize adSize,
            AdEventHandler eventHandler,
            AdEventSink adEventSink) {
        return new RatedAdViewType(this, adSize, eventHandler, adEventSink);
    }

    @Override
    public final boolean hasUrl(AdSize adSize) {
        return true;
    }

    @Override
    public final void markClosed() {
        super.markClosed();
        if (this.adObject != null) {
            // Only the two SDK types created here are destroyed; any other NativeAd subclass is
            // left alone.
            if (this.adObject instanceof NativeContentAd) {
                ((NativeContentAd) this.adObject).destroy();
            } else if (this.adObject instanceof NativeAppInstallAd) {
                ((NativeAppInstallAd) this.adObject).destroy();
            }
        }
    }
}
