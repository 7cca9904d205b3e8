package unnamed;

import java.util.Locale;

/** The keys of search engines: keywords compared without case and surrounding spaces. */
public final class SearchEngineKeys {
    private SearchEngineKeys() {
    }

    public static String toKey(String keyword) {
        return keyword == null ? null : keyword.trim().toLowerCase(Locale.US);
    }
}
