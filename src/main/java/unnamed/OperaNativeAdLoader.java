/*
 * Loads Opera native ads for one placement. The first loader constructed initializes the SDK and
 * registers the settings listener, and every construction re-applies the personalized-ads setting.
 * Each request builds a fresh NativeAd whose listener records clicks and shows on shared flags and
 * reports loads and errors to the batch listener. Unlike the Du loader, requests are never
 * refused.
 */
package unnamed;

import android.content.Context;

import com.PinkiePie;
import com.opera.ad.AdError;
import com.opera.ad.NativeAd;
import com.opera.ad.OperaAdSdk;
import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;

final class OperaNativeAdLoader implements ItemSource {
    final AdProviderConfig adItem;
    private final Context context;
    private final DownloadConstants downloadHandler;

    OperaNativeAdLoader(Context context, AdProviderConfig adItem, DownloadConstants downloadStarter) {
        this.adItem = adItem;
        if (!NativeAdProviderFactory.adSdkInitialized) {
            NativeAdProviderFactory.adSdkInitialized = true;
            OperaAdSdk.getInstance().initialize(AppContext.getContext(), "YOUR_APP_ID", AdNetworkClient.getSha256Digest(), BrowserData.getAdvertisingId(), "YOUR_APP_KEY", false);
        }
        if (!NativeAdProviderFactory.personalizedInitialized) {
            EventBus.register(new PersonalizedAdsEventListener());
            NativeAdProviderFactory.personalizedInitialized = true;
        }
        NativeAdProviderFactory.updatePersonalizedAds();
        this.context = context;
        this.downloadHandler = downloadStarter;
    }

    @Override
    public final void setCallback(final ItemBatchListener listener) {
        final ShowFlags flags = new ShowFlags(true, true);
        final NativeAd nativeAd = new NativeAd(this.context, this.adItem.placementKey);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClicked(Ad ad) {
                flags.recordClick();
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                // Pre-incrementing the shared counter gives every delivered ad its own id suffix.
                listener.onItemReady(OperaNativeAd.create(nativeAd, ++NativeAdProviderFactory.impressionCount, flags, OperaNativeAdLoader.this.adItem));
            }

            @Override
            public final void onAdShown(Ad ad) {
                flags.recordShow();
            }

            @Override
            public final void onError(Ad ad, AdError adError) {
                // The first flag is true only for NO_SUITABLE_AD; the third is always false here.
                listener.onResult(adError == AdError.NO_SUITABLE_AD, adError.getErrorMsg(), false);
            }
        });
        // APK download requests from this ad are routed to ApkDownloadListenerImpl, which starts
        // them in the current tab.
        nativeAd.setApkDownloadListener(ApkDownloadListenerImpl.create(this.downloadHandler));
        PinkiePie.DianePie();
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
