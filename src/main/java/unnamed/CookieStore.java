package unnamed;

import android.webkit.CookieManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The web view's cookie jar as the browsing modes swap it: the cookies of one mode are written
 * into the web view's CookieManager, read back when the mode is left, and the jar is emptied in
 * between. The web view can't list its cookies, so the ones read back are those written here
 * (with the value the web view holds for them now); a cookie the web view dropped is left out.
 */
public final class CookieStore {
    private static final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private static boolean started;

    private CookieStore() {
    }

    /** Whether the web view's cookie manager can be had on this device. */
    public static boolean isEnabled() {
        try {
            return CookieManager.getInstance() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    /** The web view takes and keeps cookies again (after the activity resumed). */
    public static synchronized void start() {
        started = true;
    }

    /** Empties the web view's cookie jar; the cookies written here are forgotten. */
    public static synchronized void stop() {
        started = false;
        cookies.clear();
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Writes the cookies into the web view; with replace the jar is emptied first. */
    public static synchronized void restoreCookies(boolean replace, List<Cookie> restored) {
        CookieManager manager = CookieManager.getInstance();
        if (replace) {
            cookies.clear();
            manager.removeAllCookies(null);
        }
        for (Cookie cookie : restored) {
            manager.setCookie(urlOf(cookie), toHeader(cookie));
            cookies.put(keyOf(cookie), cookie);
        }
    }

    /** The cookies written here that the web view still holds, with their current values. */
    public static synchronized List<Cookie> exportCookies() {
        CookieManager manager = CookieManager.getInstance();
        List<Cookie> result = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies.values()) {
            String value = valueIn(manager.getCookie(urlOf(cookie)), cookie.name);
            if (value != null) {
                result.add(value.equals(cookie.value) ? cookie : new Cookie(cookie.name, value, cookie.domain,
                        cookie.path, cookie.secure, cookie.expires, cookie.httpOnly));
            }
        }
        return result;
    }

    private static String keyOf(Cookie cookie) {
        return cookie.domain + '|' + cookie.path + '|' + cookie.name;
    }

    private static String urlOf(Cookie cookie) {
        String host = cookie.domain.startsWith(".") ? cookie.domain.substring(1) : cookie.domain;
        String path = cookie.path == null || cookie.path.isEmpty() ? "/" : cookie.path;
        return (cookie.secure ? "https://" : "http://") + host + path;
    }

    /** The cookie as a Set-Cookie header value; an expiry of 0 or less makes a session cookie. */
    static String toHeader(Cookie cookie) {
        StringBuilder header = new StringBuilder();
        header.append(cookie.name).append('=').append(cookie.value);
        header.append("; domain=").append(cookie.domain);
        if (cookie.path != null && !cookie.path.isEmpty()) {
            header.append("; path=").append(cookie.path);
        }
        if (cookie.expires > 0) {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            header.append("; expires=").append(format.format(new Date(cookie.expires)));
        }
        if (cookie.secure) {
            header.append("; secure");
        }
        if (cookie.httpOnly) {
            header.append("; httponly");
        }
        return header.toString();
    }

    /** The value of the named cookie in a Cookie header ("a=1; b=2"), or null. */
    static String valueIn(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String pair = part.trim();
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
