/*
 * Creates Opera native ad loaders, only for the NATIVE format. It also holds the static flags and
 * counter those loaders share, so that SDK setup and listener registration run once per process.
 * updatePersonalizedAds pushes the current personalized-ads setting to the SDK.
 */
package unnamed;

import android.content.Context;

import com.opera.ad.OperaAdSdk;

public final class NativeAdProviderFactory {
    static boolean adSdkInitialized;
    static boolean personalizedInitialized;
    static int impressionCount;

    private final Context context;
    private final DownloadConstants downloadHandler;

    public NativeAdProviderFactory(Context context, DownloadConstants downloadStarter) {
        this.context = context;
        this.downloadHandler = downloadStarter;
    }

    static void updatePersonalizedAds() {
        OperaAdSdk.setPersonalizedAdsEnabled(AppInitializer.getSettingsManager().getPersonalizedAds() == EnabledState.ENABLED);
    }

    public final ItemSource createAdLoader(AdProviderConfig adItem) {
        return adItem.format == AdFormat.NATIVE ? new OperaNativeAdLoader(this.context, adItem, this.downloadHandler) : null;
    }
}
