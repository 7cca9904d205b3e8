/*
 * Enumerates ad formats, each with a config path string, a feature-flag name and whether it is
 * full-screen; fromPath maps a path back to its constant.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum AdFormat {
    NATIVE("native", "SupportNativeAds"),
    BANNER_SMALL("banner/small", "SupportSmallBannerAds"),
    BANNER_MEDIUM("banner/medium", "SupportMediumBannerAds"),
    INTERSTITIAL("interstitial", "SupportInterstitialAds", true),
    REWARDED_VIDEO("rewarded_video", "SupportRewardedVideoAds", true);

    /**
     * Returned by fromPath for a null or empty path.
     */
    public static final AdFormat DEFAULT = NATIVE;
    /**
     * Unmodifiable view holding all five constants.
     */
    public static final Set<AdFormat> ALL = Collections.unmodifiableSet(EnumSet.allOf(AdFormat.class));
    public final String path;
    public final String flagName;
    public final boolean fullScreen;

    /**
     * Constants built with two arguments are not full-screen.
     */
    AdFormat(String path, String flagName) {
        this(path, flagName, false);
    }

    AdFormat(String path, String flagName, boolean fullScreen) {
        this.path = path;
        this.flagName = flagName;
        this.fullScreen = fullScreen;
    }

    /**
     * Scans the constants, comparing exact, case-sensitive path strings. An unmatched non-empty
     * path throws rather than falling back to DEFAULT: "banner" fails, while "banner/small" yields
     * BANNER_SMALL.
     */
    public static AdFormat fromPath(String path) throws IllegalArgumentException {
        if (TextUtils.isEmpty(path)) {
            return DEFAULT;
        }

        AdFormat[] formats = values();
        int length = formats.length;

        for(int i = 0; i < length; ++i) {
            AdFormat it = formats[i];
            if (it.path.equals(path)) {
                return it;
            }
        }

        throw new IllegalArgumentException("unknown ad format: " + path);
    }
}
