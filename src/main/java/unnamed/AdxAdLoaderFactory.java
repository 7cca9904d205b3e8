package unnamed;

import android.content.Context;

/**
 * Loaders of ADX (Google Ad Manager) placements. ADX ads come through the same Google mobile ads
 * SDK as AdMob ads, so the AdMob loaders serve them.
 */
final class AdxAdLoaderFactory {
    private final AdLoaderFactory loaders;

    AdxAdLoaderFactory(Context context, DownloadConstants constants) {
        this.loaders = new AdLoaderFactory(context, new ActivityRef(context));
    }

    final ItemSource createLoader(AdProviderConfig config) {
        return loaders.createAd(config);
    }
}
