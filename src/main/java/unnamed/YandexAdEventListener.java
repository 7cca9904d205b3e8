package unnamed;

import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

/**
 * Ad opened, closed and left-application events are all ignored.
 */
final class YandexAdEventListener implements NativeAdEventListener
{
    final YandexNativeAdLoader owner;

    YandexAdEventListener(final YandexNativeAdLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAdClosed() {}

    @Override
    public final void onAdLeftApplication() {}

    @Override
    public final void onAdOpened() {}
}
