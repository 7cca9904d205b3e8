package unnamed;

import android.webkit.WebSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user agent of the system web view, read once and kept; requests and downloads made outside
 * the web view send it so that servers see the same browser.
 */
public final class UserAgentProvider {
    private static final Pattern CHROME_VERSION = Pattern.compile("Chrome/([0-9.]+)");
    private static String userAgent;

    private UserAgentProvider() {
    }

    public static synchronized String getUserAgent() {
        if (userAgent == null) {
            String agent;
            try {
                agent = WebSettings.getDefaultUserAgent(AppContext.getContext());
            } catch (RuntimeException e) {
                // No web view on this device: the platform's own HTTP agent.
                agent = System.getProperty("http.agent");
            }
            userAgent = agent == null ? "" : agent;
        }
        return userAgent;
    }

    /** Whether the user agent was read already (reading it may start the web view). */
    public static synchronized boolean hasUserAgent() {
        return userAgent != null;
    }

    /** The web view's Chrome version, e.g. "73.0.3683.90", or null when the agent names none. */
    public static String getChromeVersion() {
        Matcher m = CHROME_VERSION.matcher(getUserAgent());
        return m.find() ? m.group(1) : null;
    }
}
