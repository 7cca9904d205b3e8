/*
 * Gathers the device and app facts used in ad requests and emits them as one DeviceParams.
 * AdNetworkClient subscribes to it on a background executor and caches the result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.android.gms.common.GooglePlayServicesUtil;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class DeviceInfoEmitter implements SingleOnSubscribe<DeviceParams> {
    private final AdNetworkClient client;

    DeviceInfoEmitter(AdNetworkClient adManager) {
        this.client = adManager;
    }

    @Override
    public final void subscribe(SingleEmitter<DeviceParams> emitter) {
        Context context = AppContext.getContext();
        // True when any of Facebook, Facebook Lite or Instagram is installed.
        boolean hasSocialApp = DeviceInfo.hasFacebook() || DeviceInfo.hasFacebookLite() || DeviceInfo.hasInstagram();
        PackageInfo ownPackageInfo = DeviceInfo.getOwnPackageInfo(context);
        int versionCode = DeviceInfo.getVersionCode(ownPackageInfo);
        long firstInstallTime = ownPackageInfo.firstInstallTime;
        // The Play flag is true only when isGooglePlayServicesAvailable returns 0 (SUCCESS) and
        // the Play Store is also present.
        emitter.onSuccess(new DeviceParams(context.getPackageName(), Build.MANUFACTURER, Build.MODEL,
                DeviceInfo.getMemoryClassBytes(), FeatureCheck.check(AppContext.getAppContext()),
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == 0 && DeviceInfo.hasPlayStore(),
                hasSocialApp, LocaleUtils.getLanguageCode(LocaleManager.getDefaultLocale()), versionCode,
                firstInstallTime, AppInitializer.getSettingsManager().getString("settings_first_app_version"),
                DeviceInfo.getNetworkOperator()));
    }
}
