/*
 * Builds one loader factory per ad SDK from the Android context, so AdPreloader can choose a
 * factory by provider type. The AdMob factory also receives an ActivityRef over the same context,
 * and the ADX factory receives the DownloadConstants argument.
 */
package unnamed;

import android.content.Context;

public final class AdSdkComponents {

    final AdxAdLoaderFactory adx;
    final AdLoaderFactory admob;
    final DuAdProviderFactory baidu;
    final AdLoaderFactory2 facebook;
    private final AdResponseParser gbOnline;
    final MintegralAdFactory mobvista;
    final MyTargetAdFactory myTarget;
    final NativeAdProvider yandex;

    public AdSdkComponents(Context context, DownloadConstants provider) {
        this.admob = new AdLoaderFactory(context, new ActivityRef(context));
        this.baidu = new DuAdProviderFactory(context);
        this.facebook = new AdLoaderFactory2(context);
        this.gbOnline = new AdResponseParser();
        this.mobvista = new MintegralAdFactory(context);
        this.myTarget = new MyTargetAdFactory(context);
        this.yandex = new NativeAdProvider(context);
        this.adx = new AdxAdLoaderFactory(context, provider);
    }
}
