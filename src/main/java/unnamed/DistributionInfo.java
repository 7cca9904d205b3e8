/*
 * Parses a colon-separated provider:flavor:variant string that is read once from the dist_source
 * asset and then cached. Accessors return each part, and two flavor checks compare against fixed
 * names.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;

public final class DistributionInfo {
    /** The source of a build without a dist_source asset: provider, flavor and variant unknown. */
    static final String DEFAULT_SOURCE = "unknown:unknown:unknown";

    private static Lazy<String> source = new DistInfoLoader();

    public static String getInfo() {
        return source.get();
    }

    public static String getProvider() {
        // For example, "partner:google_play:beta" gives provider "partner", flavor "google_play"
        // and variant "beta".
        return getInfo().split(":")[0];
    }

    static String readDistSource(Context appContext) {
        String distSource;
        try {
            distSource = IoUtils.readUtf8String(appContext.getAssets().open("dist_source"));
        } catch (IOException e) {
            distSource = DEFAULT_SOURCE;
        }
        return distSource;
    }

    public static String getFlavor() {
        return getInfo().split(":")[1];
    }

    public static String getVariant() {
        return getInfo().split(":")[2];
    }

    public static boolean isGooglePlay() {
        return getFlavor().equals("google_play");
    }

    public static boolean isOpera() {
        return getFlavor().equals("opera");
    }
}
