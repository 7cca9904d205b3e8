/*
 * Wraps java.net connections so callers can open and drive HTTP requests through a plain
 * URLConnection. openConnection asks the default ProxySelector, through selectProxy, for the first
 * proxy for the URL and uses it only if it is an HTTP proxy. The other helpers cast to the HTTP
 * connection classes and do nothing, or return 0 or null, for any other connection type. The
 * Android version check runs once, when the class loads, and decides whether the proxy lookup is
 * serialized on the class lock.
 */
package com.opera.ad.util;

import android.os.Build;

import com.opera.ad.OperaAdSdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionHelper {
    /**
     * Computed once when the class loads, since the Build values cannot change while the process
     * runs.
     */
    private static final boolean kitKatLegacy = detectKitKatLegacy();

    private ConnectionHelper() {
    }

    /**
     * Returns 0 for a connection that isn't HTTP-based instead of throwing.
     */
    public static int getResponseCode2(URLConnection connection) throws IOException {
        int responseCode = 0;
        if (isHttp(connection)) {
            responseCode = asHttp(connection).getResponseCode();
        } else if (isHttps(connection)) {
            responseCode = asHttps(connection).getResponseCode();
        }
        return responseCode;
    }

    /**
     * Returns null while the SDK has no context, and NO_PROXY when the lookup throws (for example
     * when get(0) fails on an empty list). In both cases openConnection then makes a direct
     * connection.
     */
    private static Proxy selectProxy(URI uri) {
        if (OperaAdSdk.getInstance().getContext() == null) {
            return null;
        }

        Proxy proxy = Proxy.NO_PROXY;
        try {
            // On Android 4.4.0 - 4.4.3 the proxy lookup is done under a lock
            if (isKitKatLegacy()) {
                synchronized (ConnectionHelper.class) {
                    proxy = ProxySelector.getDefault()
                            .select(uri).get(0);
                }
            } else {
                proxy = ProxySelector.getDefault()
                        .select(uri).get(0);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return proxy;
    }

    public static URLConnection openConnection(URL url) throws IOException, URISyntaxException {
        Proxy proxy = selectProxy(url.toURI());
        // SOCKS, direct and missing proxies all fall back to the plain url.openConnection().
        if (proxy == null || proxy == Proxy.NO_PROXY || proxy.type() != Proxy.Type.HTTP) {
            return url.openConnection();
        }

        return url.openConnection(proxy);
    }

    /**
     * Ignored for connections that aren't HTTP. HttpURLConnection only accepts the method before
     * the connection is made.
     */
    public static void setRequestMethod2(URLConnection connection, String method) throws ProtocolException {
        if (isHttp(connection)) {
            asHttp(connection).setRequestMethod(method);
        } else if (isHttps(connection)) {
            asHttps(connection).setRequestMethod(method);
        }
    }

    public static void setFollowRedirects(URLConnection connection, boolean value) {
        if (isHttp(connection)) {
            asHttp(connection).setInstanceFollowRedirects(value);
        } else if (isHttps(connection)) {
            asHttps(connection).setInstanceFollowRedirects(value);
        }
    }

    private static boolean isKitKatLegacy() {
        return kitKatLegacy;
    }

    /**
     * Returns null for connections that aren't HTTP, and also whenever the HTTP connection itself
     * has no error body.
     */
    public static InputStream getErrorStream2(URLConnection connection) {
        InputStream in = null;
        if (isHttp(connection)) {
            in = asHttp(connection).getErrorStream();
        } else if (isHttps(connection)) {
            in = asHttps(connection).getErrorStream();
        }
        return in;
    }

    /**
     * For "4.4.2", "4.4." is found at index 0 and the character at index 4 is '2', which is not
     * above '3', so the result is true. "4.4.4" gives false, and "4.4" gives false because no
     * character follows the second dot.
     */
    private static boolean detectKitKatLegacy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final String version = Build.VERSION.RELEASE;
            final int startIndex = version.indexOf("4.4.");
            if (startIndex >= 0 && (startIndex + 4) < version.length()) {
                final char fix = version.charAt(startIndex + 4);
                return fix <= '3';
            }
        }

        return false;
    }

    /**
     * Does nothing for connections that aren't HTTP.
     */
    public static void disconnect2(URLConnection connection) {
        if (isHttp(connection)) {
            asHttp(connection).disconnect();
        } else if (isHttps(connection)) {
            asHttps(connection).disconnect();
        }
    }



    private static boolean isHttp(URLConnection connection) {
        return connection instanceof HttpURLConnection;
    }

    private static boolean isHttps(URLConnection connection) {
        return connection instanceof HttpsURLConnection;
    }

    private static HttpURLConnection asHttp(URLConnection connection) {
        return (HttpURLConnection) connection;
    }

    private static HttpsURLConnection asHttps(URLConnection connection) {
        return (HttpsURLConnection) connection;
    }

}
