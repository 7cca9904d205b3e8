/*
 * Enumerates ad SDK providers with their source name, feature-flag name, cache lifetime in minutes
 * and SDK category. fromSource maps a source string to a constant, and isEnabled reads the
 * matching feature flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum AdProvider {
    FACEBOOK_RTB("facebook-rtb", "SupportFacebookAds", 60, AdSdkCategory.FACEBOOK_RTB),
    FACEBOOK("facebook", "SupportFacebookAds", 60, AdSdkCategory.FACEBOOK),
    ADMOB("admob", "SupportAdMobAds", AdSdkCategory.ADMOB),
    YANDEX("yandex", "SupportYandexAds", AdSdkCategory.YANDEX),
    MOBVISTA("mobvista", "SupportMobvistaAds", AdSdkCategory.MOBVISTA),
    MYTARGET("mytarget", "SupportMyTargetAds", AdSdkCategory.MYTARGET),
    BAIDU("baidu", "SupportBaiduAds", AdSdkCategory.BAIDU),
    ADX("adx", "SupportAdxAds", AdSdkCategory.ADX),
    GB_ONLINE("sdkGb", "SupportGbOnlineAds", 15, AdSdkCategory.GB_ONLINE),
    GB("operaGb", "SupportOperaGbAds", 15, AdSdkCategory.GB);

    /**
     * Known sources that fromSource rejects with UnsupportedAdSourceException instead of the
     * generic unknown-provider error.
     */
    public static final List<String> UNSUPPORTED_SOURCES = Arrays.asList(new String[]{"parbat", "batmobi", "mopub"});
    public static final Set<AdProvider> ALL = Collections.unmodifiableSet(EnumSet.allOf(AdProvider.class));
    public final String sdkName;
    private final String flagName;
    /**
     * 30 unless given: 60 for the two Facebook entries, 15 for the two GB entries.
     */
    public final int ttlMinutes;
    public final AdSdkCategory sdkId;

    AdProvider(String sdkName, String flagName, int ttlMinutes, AdSdkCategory sdkId) {
        this.sdkName = sdkName;
        this.flagName = flagName;
        this.ttlMinutes = ttlMinutes;
        this.sdkId = sdkId;
    }

    AdProvider(String sdkName, String flagName, AdSdkCategory sdkId) {
        this(sdkName, flagName, 30, sdkId);
    }

    /**
     * A null source skips the unsupported check, then fails equals on every constant and ends in
     * IllegalArgumentException. Example: "admob" yields ADMOB, "mopub" throws the unsupported
     * exception, and "AdMob" throws as unknown.
     */
    public static AdProvider fromSource(String source) throws IllegalArgumentException {
        if (source != null && UNSUPPORTED_SOURCES.contains(source)) {
            throw new UnsupportedAdSourceException(source);
        }

        AdProvider[] providers = values();
        int length = providers.length;

        for(int i = 0; i < length; ++i) {
            AdProvider it = providers[i];
            if (it.sdkName.equals(source)) {
                return it;
            }
        }

        throw new IllegalArgumentException("unknown ad provider sdk source: " + source);
    }

    /**
     * Throws IllegalStateException when FeatureFlags has no flag of this name. Both Facebook
     * constants share one flag, so they are enabled or disabled together.
     */
    public final boolean isEnabled() {
        FeatureFlag flag = FeatureFlags.findFlag(this.flagName);
        if (flag == null) {
            throw new IllegalStateException("No flag: " + this.flagName);
        }

        return flag.isEnabled();
    }
}
