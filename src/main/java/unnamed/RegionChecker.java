package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells whether a region code names a known country (ISO 3166 alpha-2, any case).
 */
public final class RegionChecker {
    private static final Set<String> COUNTRIES = new HashSet<>(Arrays.asList(Locale.getISOCountries()));

    private RegionChecker() {
    }

    public static boolean isUnknown(String region) {
        return region == null || !COUNTRIES.contains(region.toUpperCase(Locale.US));
    }
}
