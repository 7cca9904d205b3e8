/*
 * Parses version strings of dot-separated integers.
 */
package unnamed;

import android.text.TextUtils;

public final class VersionUtils {
    /**
     * Returns the part before the first dot as an int, for example 12 for "12.3.1". A string with
     * no dot, an empty string or a non-numeric major part gives -1.
     */
    public static int parseMajorVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            int dotIndex;
            if ((dotIndex = version.indexOf(46)) != -1) {
                version = version.substring(0, dotIndex);
                int major = -1;

                try {
                    major = Integer.parseInt(version);
                } catch (NumberFormatException e) {
                    ;
                }

                return major;
            }
        }

        return -1;
    }

    /**
     * Compares at most the first two components, so "1.2.9" and "1.2.1" are equal, and "1.10" vs
     * "1.9" gives 1. If the first string has a component the second lacks, the result is 1. If the
     * first is shorter, such as "1" vs "1.2", the result is 0. Any non-numeric component gives 1.
     */
    public static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");

        try {
            for(int index = 0; index < Math.min(firstParts.length, 2); ++index) {
                int firstValue = Integer.parseInt(firstParts[index]);
                if (index >= secondParts.length) {
                    return 1;
                }

                int secondValue = Integer.parseInt(secondParts[index]);
                if (firstValue != secondValue) {
                    return firstValue - secondValue;
                }
            }

            return 0;
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
