/*
 * Loads one banner view sized by the config's format and hands it to the listener as a BannerAd.
 * The first listener forwards only the first of load or failure. On success it swaps in a listener
 * that records clicks in the same ShowFlags the BannerAd holds. If loading throws
 * IllegalStateException, the view is destroyed and the listener gets an invalid-request failure.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;

final class BannerAdLoader extends AdLoaderBase {
    BannerAdLoader(Context context, AdProviderConfig adRequest) {
        super(context, adRequest);
    }

    @Override
    public void setCallback(ItemBatchListener listener) {
        // One flag object per load, shared by the BannerAd and the click listener installed after
        // the load.
        ShowFlags bannerLogic = new ShowFlags(false, true);

        com.google.android.gms.ads.AdSize bannerViewSize;
        switch (this.adRequest.format) {
            case BANNER_SMALL: bannerViewSize = com.google.android.gms.ads.AdSize.BANNER; break;
            case BANNER_MEDIUM: bannerViewSize = com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE; break;
            // Any other format is rejected as code 1, "invalid request", before a view is created.
            default:
                AdLoaderFactory.reportLoadError(listener, 1);
                return;
        }

        com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(context);
        bannerView.delegate.setAdSizes(new com.google.android.gms.ads.AdSize[] {bannerViewSize});
        bannerView.delegate.setAdUnitId(adRequest.placementKey);
        bannerView.setAdListener(new AdListener() {
            // Keeps the listener from hearing twice: once either load or failure has been
            // forwarded, later calls of either are ignored.
            private boolean callbackFired;

            @Override
            public void onAdLoaded() {
                if (!callbackFired) {
                    callbackFired = true;
                    // Tell the caller the banner is ready for showing
                    BannerAd bannerAd = BannerAd.create(bannerView, ++AdLoaderFactory.adRequestCount, bannerLogic, adRequest);
                    // Replacing the listener drops the load callbacks, so later load or failure
                    // events from this view never reach the caller.
                    bannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            // Opening the banner counts as a click
                            bannerLogic.recordClick();
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() { }
                    });
                    listener.onItemReady(bannerAd);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!callbackFired) {
                    callbackFired = true;
                    // Tell the caller we failed to load something
                    AdLoaderFactory.reportLoadError(listener, errorCode);
                }
            }
        });

        try {
            AdRequestConfig testRequest;
            // Same choice as buildAdRequest: with personalized ads the request goes out plain,
            // otherwise the npa extras are added to the wrapped builder.
            if (AdLoaderFactory.isNpaEnabled()) {
                testRequest = new AdRequestBuilder().build();
            } else {
                AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
                Bundle extras = AdLoaderFactory.createNpaExtras();
                adRequestBuilder.builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                testRequest = adRequestBuilder.build();
            }
            bannerView.delegate.loadAd(testRequest.internalRequest);
        } catch (IllegalStateException e) {
            bannerView.delegate.destroy();
            AdLoaderFactory.reportLoadError(listener, 1);
        }
    }
}
