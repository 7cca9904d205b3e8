/*
 * Relays the native ad loader's outcomes to an ItemBatchListener: a failure becomes one onResult
 * call, and each loaded app-install or content ad is wrapped as a NativeAdItem and passed to
 * onItemReady.
 */
package unnamed;

import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader.OnLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;

final class AdLoadListener implements OnLoadListener
{
    final YandexNativeAdLoader owner;

    final ItemBatchListener callback;

    AdLoadListener(final YandexNativeAdLoader owner, final ItemBatchListener callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAdFailedToLoad(final AdRequestError error)
    {
        // The first argument is true only when the error code is 4; the last is always false.
        callback.onResult(error.getCode() == 4,
            error.getDescription(),
            false);
    }

    @Override
    public final void onAppInstallAdLoaded(final NativeAppInstallAd appInstallAd)
    {
        // Pre-increment gives the first loaded ad 1; the counter is static, so ids keep rising
        // across all loaders.
        callback.onItemReady(NativeAdItem.create(
                appInstallAd,
                ++NativeAdProvider.loadCount,
                owner.adRequest));
    }

    @Override
    public final void onContentAdLoaded(final NativeContentAd contentAd)
    {
        callback.onItemReady(NativeAdItem.create(
                contentAd,
                ++NativeAdProvider.loadCount,
                owner.adRequest));
    }
}
