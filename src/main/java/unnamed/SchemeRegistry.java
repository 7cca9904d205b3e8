/*
 * Lists known URL schemes, each with a fixed enabled flag, and maps a URL's scheme name to its
 * constant.
 */
package unnamed;

import java.util.Locale;

public enum SchemeRegistry {
    B(false),
    CAMPAIGN(true),
    DEBUG(false),
    FEED(false),
    OPERATOR(true),
    SDV2(true),
    SERVER(false);

    public final boolean enabled;

    SchemeRegistry(boolean enabled) {
        this.enabled = enabled;
    }

    public static SchemeRegistry fromName(String name) {
        SchemeRegistry scheme = null;
        String schemeName = UrlUtils.getScheme(name);
        if (schemeName != null) {
            try {
                // Locale.ROOT keeps upper-casing independent of the device locale. No scheme or an
                // unknown name leaves the result null.
                scheme = SchemeRegistry.valueOf(schemeName.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
            }
        }
        return scheme;
    }
}
