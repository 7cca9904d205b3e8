/*
 * Keeps the latest UpdateCheckResult and the time of the last check in memory and mirrors both in
 * SharedPreferences. The constructor rebuilds the result from stored keys with defaults, and
 * setInfo stores a new result and stamps the check time. Every public method synchronizes on the
 * instance.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public final class UpdateInfoPrefs {
    private final SharedPreferences prefs;
    private UpdateCheckResult info;
    private long lastChecked;

    public UpdateInfoPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
        
        // Defaults are 24-hour checks, checks allowed on mobile data and downloads not; the
        // frequency still passes through UpdateCheckResult's 12-hour minimum.
        long checkFrequency = this.prefs.getLong("check.frequency", DEFAULT_CHECK_FREQUENCY);
        boolean allowChecksOnMobile = this.prefs.getBoolean("allow.check.on.mobile", true);
        boolean allowDownloadOnMobile = this.prefs.getBoolean("allow.download.on.mobile", false);
        long latestVersion = this.prefs.getLong("latest.version", 0);
        String apkLocation = this.prefs.getString("apk.location", null);
        // apk.size defaults to -1, unlike the 0 fromJson gives when no APK is offered.
        long apkSize = this.prefs.getLong("apk.size", -1);
        int promptId = this.prefs.getInt("prompt.id", 0);
        String checksum = this.prefs.getString("apk.checksum", null);
        boolean visible = this.prefs.getBoolean("download.visible", false);
        int promptType = this.prefs.getInt("prompt.type", 2);
        
        info = new UpdateCheckResult(checkFrequency, allowChecksOnMobile, allowDownloadOnMobile, latestVersion,
         apkLocation, apkSize, promptId, checksum, visible, promptType);
        
        lastChecked = this.prefs.getLong("last.checked", 0);
    }

    public final synchronized UpdateCheckResult getInfo() {
        return info;
    }

    public final synchronized boolean setInfo(UpdateCheckResult newInfo) {
        // Comparison covers all fields; the preferences are rewritten and the time stamped even
        // when nothing changed.
        boolean changed = !newInfo.equals(info);
        if (changed) {
            info = newInfo;
        }
        prefs.edit()
            .putLong("check.frequency", newInfo.checkFrequency)
            .putBoolean("allow.check.on.mobile", newInfo.allowChecksOnMobile)
            .putBoolean("allow.download.on.mobile", newInfo.allowDownloadOnMobile)
            .putLong("latest.version", newInfo.versionCode)
            .putString("apk.location", newInfo.apkLocation)
            .putLong("apk.size", newInfo.apkSize)
            .putInt("prompt.id", newInfo.promptId)
            .putString("apk.checksum", newInfo.checksum)
            .putBoolean("download.visible", newInfo.visible)
            .putInt("prompt.type", newInfo.upgradingType)
            .apply();

        // Wall-clock milliseconds, while checkFrequency is in seconds.
        lastChecked = System.currentTimeMillis();
        prefs.edit().putLong("last.checked", lastChecked).apply();
        return changed;
    }

    public final synchronized long getLastChecked() {
        return lastChecked;
    }

    /**
     * 24 hours in seconds, 86400.
     */
    private static final long DEFAULT_CHECK_FREQUENCY = TimeUnit.HOURS.toSeconds(24);
}
