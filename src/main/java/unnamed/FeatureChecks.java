/*
 * Holds process-wide web view setup: storage paths under the cache directory, an engine check
 * based on the user agent, and one shared hidden WebView used for clearing the cache, controlling
 * timers and setting render priority. init must run before configure or configureGeolocation,
 * because they read the paths it sets. raiseRenderPriority also unlocks proxy handling, since
 * ProxyManager applies nothing until isRenderPriorityRaised returns true.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeatureChecks {
    private static boolean renderPriorityRaised;
    private static String databasePath;
    private static WebView sharedWebView;
    private static String appCachePath;
    private static boolean timersPaused;
    private static String fileSystemPath;
    /**
     * Set by init on KitKat and later; it stays false on older releases.
     */
    private static boolean chromeEngine;

    private static final Pattern OPERA_PAGE_PATTERN = Pattern.compile("--OperaPage=(.*?)--");

    public static void prepareCookies() {
        UiThreads.dispose();
        CookieManager.getInstance();
    }

    public static void init(Context context) {
        appCachePath = context.getCacheDir().getAbsolutePath() + "/webviewAppCache";
        ensureDirectory(appCachePath);
        databasePath = context.getCacheDir().getAbsolutePath() + "/webviewDatabases";
        ensureDirectory(databasePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // True when the user agent contains the checked token; the cookie sync and proxy code
            // use this flag to choose their paths.
            chromeEngine = UserAgentProvider.getUserAgent().contains(" Chrome/");
        }
        CookieSyncManager.createInstance(AppContext.getContext());
    }

    public static void configure(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        // Database storage is enabled unless the feature flag is set and the release is below
        // Lollipop.
        if (!FeatureFlags.disableDatabaseStoragePreLollipop.isEnabled() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setDatabasePath(databasePath);
            webSettings.setDatabaseEnabled(true);
        }
        String manu = Build.MANUFACTURER;
        // For one manufacturer on the engine without the token, a file system path is set through
        // reflection; the directory is created once and reused for later pages.
        if (!chromeEngine && manu != null && manu.toLowerCase(Locale.US).contains("samsung")) {
            if (fileSystemPath == null) {
                fileSystemPath = webView.getContext().getApplicationContext().getCacheDir().getAbsolutePath() + "/webviewFilesystem";
                ensureDirectory(fileSystemPath);
            }
            Reflect.invoke(webSettings, "setFileSystemPath", new Class[] { String.class }, fileSystemPath);
        }
        // The app cache cap is 52428800 bytes, which is 50 × 1024 × 1024.
        webSettings.setAppCacheMaxSize(52428800L);
    }

    @SuppressLint({"NewApi"})
    @TargetApi(28)
    public static void setDataSuffix(String procId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(procId);
        }
    }

    /**
     * Builds a data URL whose HTML comment carries pageId, and extractOperaPage reads it back: for
     * pageId x the URL ends with <!--OperaPage=x-->, and the pattern's non-greedy group returns x.
     */
    public static String buildStartPageUrl(String pageId) {
        return "data:text/html,<title>Start Page</title><!--OperaPage=" + pageId + "-->";
    }

    public static void configureGeolocation(WebView webView) {
        webView.getSettings().setGeolocationDatabasePath(databasePath);
    }

    public static boolean isChromeEngine() {
        return chromeEngine;
    }

    /**
     * Returns the page id from the first marker, or null when the URL is null or has no marker; a
     * page id containing -- is cut off there.
     */
    static String extractOperaPage(String url) {
        if (url != null) {
            Matcher m = OPERA_PAGE_PATTERN.matcher(url);
            if (m.find()) {
                return m.group(1);
            }
        }
        return null;
    }

    public static boolean isRenderPriorityRaised() {
        return renderPriorityRaised;
    }

    /**
     * Runs once per process: it raises the shared view's render priority, then reapplies the
     * pending proxy, which ProxyManager skips until this flag is set.
     */
    public static void raiseRenderPriority() {
        UiThreads.init();
        if (!renderPriorityRaised) {
            renderPriorityRaised = true;
            getSharedWebView().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            ProxyManager.reapplyProxy(AppContext.getContext());
        }
    }

    /**
     * Anything at the path that is not a directory is deleted first, so that mkdirs can create the
     * directory.
     */
    private static void ensureDirectory(String path) {
        File file = new File(path);
        if (!(file.exists() && file.isDirectory())) {
            file.delete();
            file.mkdirs();
        }
    }

    /**
     * Android's timer calls act on every web view in the process. They are skipped until the
     * shared view exists, and the flag keeps each pause matched with one resume.
     */
    public static void pauseTimers() {
        if (!timersPaused && sharedWebView != null) {
            timersPaused = true;
            sharedWebView.pauseTimers();
        }
    }

    public static void resumeTimers() {
        if (timersPaused && sharedWebView != null) {
            timersPaused = false;
            sharedWebView.resumeTimers();
        }
    }

    public static void clearCache2() {
        getSharedWebView().clearCache(true);
    }

    /**
     * Clears saved form data and SSL choices, and on Lollipop and later also the client
     * certificate choices.
     */
    public static void clearFormData2() {
        WebViewDatabase.getInstance(AppContext.getContext()).clearFormData();
        getSharedWebView().clearSslPreferences();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.clearClientCertPreferences(null);
        }
    }

    /**
     * Creates the shared view on first use, after UiThreads.init, using the application context.
     */
    private static WebView getSharedWebView() {
        UiThreads.init();
        if (sharedWebView == null) {
            sharedWebView = new WebView(AppContext.getContext());
        }
        return sharedWebView;
    }
}
