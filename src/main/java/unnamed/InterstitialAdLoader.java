/*
 * Loads an interstitial ad for the config's placement and, once loaded, wraps it in an
 * AdMobInterstitialAd with its own ShowFlags before handing it to the listener. After the load,
 * the ad's listener is replaced by one that forwards open, impression, click and close events to
 * that wrapper and flag object. Reports priority 2 instead of the base's 1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class InterstitialAdLoader extends AdLoaderBase {
    InterstitialAdLoader(Context context, AdProviderConfig adRequest) {
        super(context, adRequest);
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public void setCallback(ItemBatchListener callback) {
        InterstitialAd adView = new InterstitialAd(context);
        adView.setAdUnitId(this.adRequest.placementKey);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ShowFlags logic = new ShowFlags(true, false);
                // Each loaded interstitial takes the next id from the shared counter.
                AdMobInterstitialAd interstitialAd = new AdMobInterstitialAd(
                        adView, logic, ++AdLoaderFactory.adRequestCount, adRequest);
                adView.setImmersiveMode(true);
                // Opening calls onShow, an impression records a show, a click calls onHide and
                // closing calls onClosed on the wrapper.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        interstitialAd.onShow();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        logic.recordShow();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        interstitialAd.onHide();
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        interstitialAd.onClosed();
                    }
                });
                callback.onItemReady(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Each failure is passed straight to the shared code mapping.
                AdLoaderFactory.reportLoadError(callback, errorCode);
            }
        });

        // The listener is installed before loading starts, so the load result always reaches it.
        adView.loadAd(AdLoaderFactory.buildAdRequest());
    }
}
