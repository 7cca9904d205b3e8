/*
 * Holds one update-check reply: how often to check, whether mobile data may be used for checks and
 * downloads, and an optional APK offer with version, location, size, checksum and prompt settings.
 * fromJson builds it from the server's JSON, and the constructor raises the check frequency to at
 * least 12 hours in seconds. equals compares every field, which is how UpdateInfoPrefs tells
 * whether new information arrived.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateCheckResult {
    public final long checkFrequency;
    public final boolean allowChecksOnMobile;
    public final boolean allowDownloadOnMobile;
    public final long versionCode;
    public final String apkLocation;
    public final long apkSize;
    public final int promptId;
    public final String checksum;
    public final boolean visible;
    public final int upgradingType;

    public UpdateCheckResult(long checkFrequency, boolean allowChecksOnMobile,
     boolean allowDownloadOnMobile, long versionCode, String apkLocation, long apkSize,
     int promptId, String checksum, boolean visible, int upgradingType) {
        // Frequencies are in seconds; e.g. a reply of 3600 becomes 43200, while 86400 stays as it
        // is.
        this.checkFrequency = Math.max(checkFrequency, MIN_CHECK_FREQUENCY);
        this.allowChecksOnMobile = allowChecksOnMobile;
        this.allowDownloadOnMobile = allowDownloadOnMobile;
        this.versionCode = versionCode;
        this.apkLocation = apkLocation;
        this.apkSize = apkSize;
        this.promptId = promptId;
        this.checksum = checksum;
        this.visible = visible;
        this.upgradingType = upgradingType;
    }

    public static UpdateCheckResult fromJson(JSONObject json) throws JSONException {
        long checkFrequency = json.getLong("check_frequency");
        boolean allowChecksOnMobile = json.getBoolean("allow_checks_on_mobile");
        boolean allowDownloadOnMobile = json.getBoolean("allow_download_on_mobile");
        
        // version_code may be absent; 0 means no APK is offered, and then apk and size are not
        // read.
        long versionCode = json.optLong("version_code", 0);
        
        // With a nonzero version the apk and size keys are required, and getString or getLong
        // throws JSONException when one is missing.
        String apkLocation = versionCode != 0 ? json.getString("apk") : null;
        
        long apkSize = versionCode != 0 ? json.getLong("size") : 0;
        
        // A missing id gives 0, and a missing visible below gives false.
        int promptId = json.optInt("id");
        
        // checksum is required exactly when an APK location was read.
        String checksum = apkLocation != null ? json.getString("checksum") : null;
        
        boolean visible = json.optBoolean("visible");
        
        // Defaults to 2, the same default UpdateInfoPrefs uses for a stored prompt type.
        int upgradingType = json.optInt("upgrading_type", 2);
        
        return new UpdateCheckResult(checkFrequency, allowChecksOnMobile, allowDownloadOnMobile, 
         versionCode, apkLocation, apkSize, promptId, checksum, visible, upgradingType);
    }

    /**
     * A negative version code or an empty location counts as no APK, even though fromJson reads
     * apk for any nonzero version.
     */
    public final boolean hasApk() {
        return versionCode > 0 && !TextUtils.isEmpty(apkLocation);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UpdateCheckResult))
            return false;
        UpdateCheckResult other = (UpdateCheckResult) obj;
        return checkFrequency == other.checkFrequency &&
                allowChecksOnMobile == other.allowChecksOnMobile &&
                allowDownloadOnMobile == other.allowDownloadOnMobile &&
                versionCode == other.versionCode &&
                TextUtils.equals(apkLocation, other.apkLocation) &&
                apkSize == other.apkSize &&
                promptId == other.promptId &&
                TextUtils.equals(checksum, other.checksum) &&
                visible == other.visible &&
                upgradingType == other.upgradingType;
    }

    /**
     * 12 hours in seconds, 43200.
     */
    private static final long MIN_CHECK_FREQUENCY = TimeUnit.HOURS.toSeconds(12);
}
