/*
 * Looks up the platform default proxy for a URL and reduces it to a host and port, returning null
 * when no HTTP proxy applies. A static flag, computed once at class load, records whether the
 * device runs a 4.4 release whose patch digit is 3 or lower.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;

public class ProxyUtils {
    private static final boolean legacyProxy;
    
    static {
        boolean lp = false;
        
        // True on Android 4.4.0 to 4.4.3
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String release = Build.VERSION.RELEASE;
            int index = release.indexOf("4.4.");
            // index + 4 is the character after "4.4."; e.g. "4.4.2" gives '2' and sets the flag,
            // "4.4.4" leaves it false, and a string ending right after "4.4." is skipped.
            if (index >= 0 && index + 4 < release.length()) {
                char suffix = release.charAt(index + 4);
                if (suffix <= '3') lp = true;
            }
        }
        
        legacyProxy = lp;
    }
    
    // Prevent instantiation
    private ProxyUtils() { }
    
    public static Proxy getProxy(URL url) {
        try {
            // Calls into the default selector are serialized on the class lock, and only the first
            // proxy in the returned list is used.
            synchronized (ProxyUtils.class) {
                return ProxySelector.getDefault().select(url.toURI()).get(0);
            }
        } catch (URISyntaxException urise) {
            // A URL that can't be turned into a URI, or that the selector rejects, is treated as a
            // direct connection.
            return Proxy.NO_PROXY;
        } catch (IllegalArgumentException iae) {
            return Proxy.NO_PROXY;
        }
    }
    
    public static boolean isLegacyProxy() {
        return legacyProxy;
    }
    
    /**
     * @return proxy configured for a default web address
     */
    public static ProxyAddress getProxyAddress() {
        try {
            return getProxyAddress(new URL("http://www.browser.example"));
        } catch (MalformedURLException e) {
        }
        return null;
    }
    
    /**
     * Returns the HTTP proxy selected for the given URL, or null if there is none.
     */
    public static ProxyAddress getProxyAddress(URL url) {
        String proxyHost = null;
        int proxyPort = -1;

        try {
            final Proxy proxy = ProxyUtils.getProxy(url);
            // Only HTTP proxies with a socket address are reported; SOCKS or direct results leave
            // proxyHost null, so the method returns null.
            if (proxy != null && proxy.type() == Proxy.Type.HTTP && (proxy.address() instanceof InetSocketAddress)) {
                final InetSocketAddress sockAddr = (InetSocketAddress) proxy.address();
                // An unresolved address has no IP, so its host name is used; otherwise the numeric
                // address string is taken.
                if (sockAddr.isUnresolved()) {
                    proxyHost = sockAddr.getHostName();
                } else {
                    proxyHost = sockAddr.getAddress().getHostAddress();
                }

                proxyPort = sockAddr.getPort();
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(proxyHost)) {
            // A port of -1 (none found) or 0 falls back to 80, so a proxy given without a port
            // becomes host:80.
            if (proxyPort == -1 || proxyPort == 0) {
                proxyPort = 80;
            }

            return new ProxyAddress(proxyHost, proxyPort);
        }

        return null;
    } 
}
