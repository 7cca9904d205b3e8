/*
 * Holds the API endpoint parts as constants. Scheme and authority come from AppConstants.emptyUri
 * when it is set, and built-in defaults otherwise; the asset URL comes from
 * AppConstants.fallbackUri in the same way.
 */
package unnamed;

public final class ApiConfig {
    public static final String scheme = AppConstants.emptyUri == null ? "https" : AppConstants.emptyUri.getScheme();

    public static final String host = AppConstants.emptyUri == null ?
            "api.recsys.example" :
            AppConstants.emptyUri.getAuthority();

    public static final String cdnUrl = AppConstants.fallbackUri == null ?
            "http://cdn.recsys.example/assets/" :
            AppConstants.fallbackUri.toString();

    // The same values under the names some callers use.
    public static final String authority = host;

    public static final String SCHEME = scheme;

    public static final String AUTHORITY = host;
}
