package unnamed;

import android.os.Build;

import java.util.UUID;

/**
 * The device, app and client parameters that every ad server request carries, made once from
 * the device parameters and the client parameters. The access key is empty here, so requests use
 * the saved one (AdNetworkClient.resolveAccessKey).
 */
final class ClientConfig {
    final String appPackageName;
    final String manufacturer;
    final String deviceModel;
    final long memory;
    final boolean lowRam;
    final boolean hasGooglePlay;
    final boolean hasFacebook;
    final String languageCode;
    final int packageIntVersion;
    final long installTime;
    final String installPackageVersion;
    final String operatorCode;
    final String countryCode;
    final String deviceId;
    final String operaId;
    final String hashedImei;
    final String channelId;
    final String insReferrer;
    final String osType = "Android";
    final String osVersion = Build.VERSION.RELEASE;
    final int osIntVersion = Build.VERSION.SDK_INT;
    final String appVersion;
    final String product = "mini";
    final boolean hasMyTarget = AdProvider.MYTARGET.isEnabled();
    final String hasRtb = String.valueOf(AdProvider.FACEBOOK_RTB.isEnabled());
    final String accessKey = "";
    final String slotName = "";
    final String sessionId = UUID.randomUUID().toString();

    ClientConfig(DeviceParams device, ClientParams client) {
        this.appPackageName = device.packageName;
        this.manufacturer = device.manufacturer;
        this.deviceModel = device.model;
        this.memory = device.memory;
        this.lowRam = device.lowRam;
        this.hasGooglePlay = device.hasGooglePlay;
        this.hasFacebook = device.hasFacebook;
        this.languageCode = device.languageCode;
        this.packageIntVersion = device.versionCode;
        this.installTime = device.installTime;
        this.installPackageVersion = device.installVersion;
        this.operatorCode = device.operatorCode;
        this.appVersion = device.installVersion;
        this.countryCode = client.countryCode;
        this.deviceId = client.deviceId;
        this.operaId = client.deviceId;
        this.hashedImei = client.digest;
        this.channelId = client.channelId;
        this.insReferrer = client.referrer;
    }
}
