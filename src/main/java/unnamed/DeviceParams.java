package unnamed;

/**
 * The device and app details that ad requests carry: package, maker and model, memory, whether
 * the device is a low-memory one, whether it has the app store and a social app, language,
 * version and install time, and the network operator.
 */
final class DeviceParams {
    final String packageName;
    final String manufacturer;
    final String model;
    final long memory;
    final boolean lowRam;
    final boolean hasGooglePlay;
    final boolean hasFacebook;
    final String languageCode;
    final int versionCode;
    final long installTime;
    final String installVersion;
    final String operatorCode;

    DeviceParams(String packageName, String manufacturer, String model, long memory, boolean lowRam,
                 boolean hasGooglePlay, boolean hasFacebook, String languageCode, int versionCode,
                 long installTime, String installVersion, String operatorCode) {
        this.packageName = packageName;
        this.manufacturer = manufacturer;
        this.model = model;
        this.memory = memory;
        this.lowRam = lowRam;
        this.hasGooglePlay = hasGooglePlay;
        this.hasFacebook = hasFacebook;
        this.languageCode = languageCode;
        this.versionCode = versionCode;
        this.installTime = installTime;
        this.installVersion = installVersion;
        this.operatorCode = operatorCode;
    }
}
