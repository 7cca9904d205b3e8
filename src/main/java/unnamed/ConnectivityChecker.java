package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds out whether a Wi-Fi network leads to a captive portal: a ProbeTask fetches a probe address
 * that answers 204 on open internet, and anything else means a portal whose login page is then
 * offered. The probe addresses are a setting (comma separated, key "captive_portal.check_urls" of
 * the general preferences); with none set no probe runs.
 */
final class ConnectivityChecker {
    static final String CHECK_URLS_KEY = "captive_portal.check_urls";
    /** Connect and read timeout of each attempt, by attempt number (wrapping around). */
    static final int[] retryTimeoutsMs = {5000, 10000, 20000};
    private static final long INITIAL_DELAY_MS = 1000;
    private static final long RETRY_DELAY_MS = 2000;
    private static final Pattern REFRESH_URL = Pattern.compile("url\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern META_REFRESH = Pattern.compile(
            "<meta[^>]+http-equiv\\s*=\\s*['\"]?refresh['\"]?[^>]*content\\s*=\\s*['\"]([^'\"]*)['\"]",
            Pattern.CASE_INSENSITIVE);

    static String[] checkUrls = new String[0];
    static String[] encodedCheckUrls = new String[0];
    static int[] encodedCheckUrlsLength = new int[0];
    static String[] doubleEncodedCheckUrls = new String[0];

    final ConnectivityCallback callback;
    ProbeTask task;
    /** Set while the monitor is paused; a found portal then waits in pendingUrl. */
    boolean probeActive;
    /** A portal was found since the last reset. */
    boolean probeCompleted;
    /** A probe is wanted for the current network. */
    boolean probeRequested;
    /** The last probe got through to the internet, so no more probes are needed. */
    boolean probeFailed;
    String pendingUrl;
    String capturedUrl;
    /** Host of the portal's login page, to find a tab that shows it already. */
    String probeMatcher;
    private final Runnable startProbe = new Runnable() {
        @Override
        public void run() {
            if (ConnectivityChecker.this.task != null) {
                ConnectivityChecker.this.task.executeOnExecutor(AppContext.getBackgroundExecutor());
            }
        }
    };

    ConnectivityChecker(ConnectivityCallback callback) {
        this.callback = callback;
        loadCheckUrls();
    }

    /** Reads the probe addresses from the setting. */
    static synchronized void loadCheckUrls() {
        String setting = AppContext.getPreferences(PrefName.GENERAL).getString(CHECK_URLS_KEY, null);
        String[] urls = TextUtils.isEmpty(setting) ? new String[0] : TextUtils.split(setting.trim(), "\\s*,\\s*");
        String[] encoded = new String[urls.length];
        int[] encodedLength = new int[urls.length];
        String[] doubleEncoded = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            encoded[i] = encode(urls[i]);
            encodedLength[i] = encoded[i].length();
            doubleEncoded[i] = encode(encoded[i]);
        }
        checkUrls = urls;
        encodedCheckUrls = encoded;
        encodedCheckUrlsLength = encodedLength;
        doubleEncodedCheckUrls = doubleEncoded;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Runs the probe with the given attempt number after the delay, replacing any waiting one. */
    final void scheduleProbe(long delayMs, int attempt) {
        cancelPendingCheck();
        if (checkUrls.length == 0) {
            return;
        }
        this.task = new ProbeTask(this, attempt);
        UiThreads.postDelayed(this.startProbe, delayMs);
    }

    final void scheduleInitialProbe() {
        scheduleProbe(INITIAL_DELAY_MS, 0);
    }

    final void cancelPendingCheck() {
        UiThreads.cancel(this.startProbe);
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
    }

    /** Forgets a portal found before. */
    final void reset() {
        this.probeCompleted = false;
        this.pendingUrl = null;
        this.capturedUrl = null;
        this.probeMatcher = null;
    }

    /** The url of a "refresh" header such as "5; url=http://portal/login", or null. */
    static String parseRefreshUrl(String header) {
        if (TextUtils.isEmpty(header)) {
            return null;
        }
        Matcher matcher = REFRESH_URL.matcher(header);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The url of a meta refresh tag in the page, or null. */
    static String parseMetaRefreshUrl(String html) {
        Matcher matcher = META_REFRESH.matcher(html);
        return matcher.find() ? parseRefreshUrl(matcher.group(1)) : null;
    }

    /** The probe that ran has ended. */
    static void clearTask(ConnectivityChecker checker) {
        checker.task = null;
    }

    /**
     * The page to log in on: the portal's own address, or the probe address when the portal gave
     * none or only sent the probe address back (plain, encoded or encoded twice), since loading
     * it in a tab leads to the portal.
     */
    static String loginPageUrl(String location, String checkUrl, String encodedCheckUrl, int encodedLength,
                              String doubleEncodedCheckUrl) {
        if (TextUtils.isEmpty(location) || location.equals(checkUrl) || location.equals(doubleEncodedCheckUrl)
                || (location.length() == encodedLength && location.equals(encodedCheckUrl))) {
            return checkUrl;
        }
        return location;
    }

    /** Tries again with the next attempt number; false when every attempt was used. */
    static boolean retryProbe(ConnectivityChecker checker, int attempt) {
        if (attempt >= retryTimeoutsMs.length) {
            return false;
        }
        checker.scheduleProbe(RETRY_DELAY_MS, attempt);
        return true;
    }

    /** A portal was found: remember it and tell the callback. */
    static void onPortalFound(ConnectivityChecker checker) {
        checker.probeCompleted = true;
        checker.probeMatcher = checker.capturedUrl == null ? null : Uri.parse(checker.capturedUrl).getHost();
        checker.callback.onProbeStateChanged(true);
    }
}
