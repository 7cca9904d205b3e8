/*
 * Requests one native ad that may arrive as an app-install ad or a content ad. Each type has its
 * own listener, which checks the ad and passes it on as a RatedAdItem. One ShowFlags per load is
 * shared by both listeners and by the ad listener. The ad listener records impressions and clicks
 * and sends load failures through the shared code mapping.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAdOptions;

final class NativeAdLoader extends AdLoaderBase {
    NativeAdLoader(Context context, AdProviderConfig adRequest) {
        super(context, adRequest);
    }

    @Override
    public void setCallback(ItemBatchListener listener) {
        ShowFlags logic = new ShowFlags(true, true);

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adRequest.placementKey).withAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                logic.recordShow();
            }

            @Override
            public void onAdClicked() {
                logic.recordClick();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                AdLoaderFactory.reportLoadError(listener, errorCode);
            }
        });

        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // With returnUrlsForImages false, the SDK downloads image assets instead of returning only
        // their URLs.
        optionsBuilder.returnUrlsForImages = false;
        optionsBuilder.adChoicesPlacement = 1;

        builder
            .withNativeAdOptions(optionsBuilder.build())
            .forAppInstallAd(new NativeAppInstallListener(this, listener, logic))
            .forContentAd(new NativeContentListener(this, listener, logic))
            .build()
            .loadAd(AdLoaderFactory.buildAdRequest());
    }
}
