/*
 * Builds HTTPS URLs on one fixed authentication host for sign-up, e-mail login, social login and
 * the social provider list, and supplies the request headers to send with them. Each URL is built
 * with Uri.Builder, which percent-encodes appended query values. The headers live in a single
 * static map shared by all callers. getHeaders rewrites that map's colour entry from the current
 * highlight colour on each call, then hands out a read-only view of it.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class AuthUrls {
    /**
     * Private and shared by every caller; getHeaders is the only way out, so its colour entry is
     * always refreshed before anyone reads it.
     */
    private static final HashMap<String, String> headers;
    static {
        headers = new HashMap<>(3);
        headers.put("x-desktop-client-authapi", "2");
        headers.put("x-mobile-client", "mini");
        // Overwritten by getHeaders before the map is returned, so callers never see this initial
        // value.
        headers.put("x-mobile-primary-color", "");
    }

    static String getSignupUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").
                encodedAuthority("auth.example").
                encodedPath("account/signup").
                appendQueryParameter("service", "mini").
                appendQueryParameter("get_opera_access_token", "1");
        return builder.build().toString();
    }

    static String getLoginUrl(String email) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").
                encodedAuthority("auth.example").
                encodedPath("account/login").
                appendQueryParameter("service", "mini").
                appendQueryParameter("get_opera_access_token", "1");
        // A null email leaves out the token parameter; a non-null one is sent under the parameter
        // named token.
        if (email != null) {
            builder.appendQueryParameter("token", email);
        }
        return builder.build().toString();
    }

    static String getSocialLoginUrl(String providerCode, String csrfToken) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").
                encodedAuthority("auth.example").
                encodedPath("account/social/login").
                appendQueryParameter("provider", providerCode).
                appendQueryParameter("get_opera_access_token", "1").
                appendQueryParameter("create_user_if_not_exists", "1");
        // A null csrfToken omits the token parameter; the provider code is appended unchanged
        // either way.
        if (csrfToken != null) {
            builder.appendQueryParameter("token", csrfToken);
        }
        return builder.build().toString();
    }

    static String getSocialProvidersUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").
                encodedAuthority("auth.example").
                encodedPath("account/social/providers").
                appendQueryParameter("country", LocaleUtils.getCountryCode(Locale.getDefault())).
                appendQueryParameter("service", "mini");
        return builder.build().toString();
    }

    static Map<String, String> getHeaders() {
        int color = ThemeColors.getHighlightColor();
        // Only the RGB channels are formatted, as lowercase two-digit hex, and alpha is dropped:
        // red 255, green 128, blue 0 gives #ff8000. Locale.US keeps the digits ASCII whatever the
        // default locale.
        headers.put("x-mobile-primary-color", String.format(Locale.US, "#%02x%02x%02x", Color.red(color),
                Color.green(color), Color.blue(color)));
        // The returned map is a view backed by the shared map, so a later getHeaders call also
        // changes what earlier callers hold.
        return Collections.unmodifiableMap(headers);
    }
}
