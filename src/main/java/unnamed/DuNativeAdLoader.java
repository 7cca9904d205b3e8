/*
 * Loads one Du native ad per request and hands it to an ItemBatchListener. A request is refused
 * through reportError while another load is running or a live ad still holds the same placement.
 * Otherwise the shared in-progress flag stays set until the SDK reports a load or an error. Before
 * the ad object is built, the SDK is set up for the placement and its consent is kept in line with
 * the personalized-ads setting.
 */
package unnamed;

import android.content.Context;

import com.PinkiePie;
import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.DuAdNetwork;

import java.lang.ref.WeakReference;

final class DuNativeAdLoader implements ItemSource {
    final AdProviderConfig adItem;
    private final Context context;

    /**
     * Maps an SDK error to the listener: the first flag is true only for code 1001, and the third
     * is true for codes 1000, 2000 and 2001 and false for any other code.
     */
    static void reportError(ItemBatchListener listener, AdError error) {
        boolean transientError = true;
        switch (error.getErrorCode()) {
            case 1000:
            case 2000:
            case 2001:
                break;
            default:
                transientError = false;
                break;
        }
        listener.onResult(error.getErrorCode() == 1001, error.getErrorMessage(), transientError);
    }

    DuNativeAdLoader(Context context, AdProviderConfig adItem) {
        this.context = context;
        this.adItem = adItem;
    }

    @Override
    public final void setCallback(final ItemBatchListener listener) {
        if (DuAdProviderFactory.loadInProgress || DuAdProviderFactory.isPlacementActive(this.adItem.placementKey)) {
            reportError(listener, AdError.UNKNOW_ERROR);
            return;
        }
        int pid;
        try {
            // A placement key that is not an integer is refused before the in-progress flag is
            // set, so it blocks no later request.
            pid = Integer.valueOf(this.adItem.placementKey).intValue();
        } catch (NumberFormatException e) {
            reportError(listener, AdError.UNKNOW_ERROR);
            return;
        }
        DuAdProviderFactory.loadInProgress = true;
        DuAdNetwork.init(this.context, String.format("{\"native\":[{\"pid\":\"%s\"}]}", new Object[]{this.adItem.placementKey}));
        boolean personalizedEnabled = AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED;
        // Consent is written only when the SDK's stored status differs from the setting.
        if (personalizedEnabled != DuAdNetwork.getConsentStatus(this.context)) {
            DuAdNetwork.setConsentStatus(this.context, personalizedEnabled);
        }
        final ShowFlags flags = new ShowFlags(false, true);
        DuNativeAd nativeAd = new DuNativeAd(this.context, pid);
        nativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public final void onError(DuNativeAd nativeAd, AdError adError) {
                DuNativeAdLoader.reportError(listener, adError);
                DuAdProviderFactory.loadInProgress = false;
            }

            @Override
            public final void onAdLoaded(DuNativeAd nativeAd) {
                ItemBatchListener itemBatchListener = listener;
                // Pre-incrementing the shared counter gives each loaded ad its own id suffix; the
                // ad is tracked as active before the listener sees it.
                DuNativeAdItem loadedAd = DuNativeAdItem.create(nativeAd, ++DuAdProviderFactory.impressionCount, flags, DuNativeAdLoader.this.adItem);
                DuAdProviderFactory.activeAds.add(new WeakReference<FeedItemBase>(loadedAd));
                itemBatchListener.onItemReady(loadedAd);
                DuAdProviderFactory.loadInProgress = false;
            }

            @Override
            public final void onClick(DuNativeAd nativeAd) {
                flags.recordClick();
            }
        });
        PinkiePie.DianePie();
    }

    @Override
    public final boolean isEnabled() {
        return DuAdProviderFactory.loadInProgress || DuAdProviderFactory.isPlacementActive(this.adItem.placementKey);
    }

    @Override
    public final int getPriority() {
        return 1;
    }
}
