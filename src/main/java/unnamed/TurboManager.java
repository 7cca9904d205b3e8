package unnamed;

import android.content.Context;

import com.opera.android.turbo.TurboProxy;
import com.opera.android.turbo.TurboVideo;

import java.lang.ref.WeakReference;

/**
 * Lazily created singleton owning the compression proxy and the WebView proxy setting. Proxy
 * creation is deferred through the task scheduler.
 */
public final class TurboManager {
    private static TurboManager instance;
    public TurboProxy proxy;
    private WeakReference<TabHost> webView;
    private Boolean enabledOverride;
    public final TurboSettings settings;

    private TurboManager() {
        this.settings = new TurboSettings();
        UiThreads.init();
        WebViewProxy.initialize(AppContext.getContext());
        TaskScheduler.runWhenReady(new InitTask(this), 1048);
    }

    /**
     * Returns null when compression is off, the URL already targets the local proxy, it is not an
     * http(s) URL, or the proxy is not created yet.
     */
    public static String toProxyUrl(String url) {
        if (!isEnabled() ||
            url.startsWith("http://127.0.0.1:") ||
            !url.startsWith("http") ||
            getInstance().proxy == null) {
            return null;
        }
        return TurboProxy.rewriteUrl(url);
    }

    public static TurboManager getInstance() {
        UiThreads.init();
        if (instance == null) {
            instance = new TurboManager();
        }
        return instance;
    }

    public static void updateForWebView(TabHost tabHost, boolean z) {
        PageMode mode = tabHost.getBrowserPageMode();
        if (mode.engine == EngineType.Webview) {
            TurboManager instance = getInstance();
            boolean isTurboView = mode == PageMode.WebviewTurbo;
            // Overrides the global setting for one WebView tab whose mode disagrees with it.
            // Config is refreshed only when the override value changes.
            if (z && isCompressionEnabled() != isTurboView) {
                Boolean oldState = instance.enabledOverride;
                instance.enabledOverride = Boolean.valueOf(isTurboView);
                instance.webView = new WeakReference<>(tabHost);
                if (oldState == null || oldState.booleanValue() != isTurboView) {
                    refreshProxyConfig();
                }
            } else if (instance.webView != null && sameHost(instance.webView.get(), tabHost)) {
                instance.enabledOverride = null;
                instance.webView = null;
                refreshProxyConfig();
            }
        }
    }

    /** Two hosts of the same tab count as one (a tab hands out a new host object on each call). */
    private static boolean sameHost(TabHost a, TabHost b) {
        if (a == b) {
            return true;
        }
        return a instanceof TabHostAdapter && b instanceof TabHostAdapter
                && ((TabHostAdapter) a).getTab() == ((TabHostAdapter) b).getTab();
    }

    /** A web view page comes to the foreground (or leaves it): the proxy follows the page's mode. */
    public static void setActivePage(WebPage page, boolean foreground) {
        TabController controller = page.webUiListener;
        if (controller != null && controller.getTab() != null) {
            updateForWebView(controller.getTab().getTabHost(), foreground);
        }
    }

    public static int getPort() {
        TurboProxy proxy = getInstance().proxy;
        // -1 until the proxy exists.
        return proxy == null ? -1 : proxy.getPort();
    }

    public static String toVideoUrl(String url) {
        if (TaskScheduler.isReady(1024) && url.startsWith("http://127.0.0.1:")) {
            int slashIndex = url.indexOf('/', 17);
            if (slashIndex != -1) {
                return TurboVideo.getVideoUrl(url.substring(slashIndex));
            }
        }
        return null;
    }

    /**
     * The URL a media player is given for a page's video: a URL through the local proxy becomes
     * the original video URL. Null when there is nothing to change.
     */
    public static String rewriteMediaUrl(String url) {
        return url == null ? null : toVideoUrl(url);
    }

    /** The URL whose cookies a proxied media URL needs: its original URL. Null when unchanged. */
    public static String rewriteCookieUrl(String url) {
        return url == null ? null : toVideoUrl(url);
    }

    public static boolean isEnabled() {
        Boolean isEnabled = getInstance().enabledOverride;
        // A tab override takes precedence over the compression setting.
        return isEnabled == null ? isCompressionEnabled() : isEnabled.booleanValue();
    }

    public static boolean isCompressionEnabled() {
        return AppInitializer.getSettingsManager().getCompressionMode() != CompressionMode2.NO_COMPRESSION;
    }

    // Points the WebView at the local proxy while it is enabled and listening, otherwise clears it.
    static void refreshProxyConfig() {
        Context context = AppContext.getContext();
        int port;
        ProxyAddress proxyAddress;
        // A port of 0 or less means the proxy is not listening.
        if (isEnabled() && (port = getPort()) > 0) {
            proxyAddress = new ProxyAddress("127.0.0.1", port);
        } else {
            proxyAddress = null;
        }
        WebViewProxy.setProxy(context, proxyAddress);
    }
}
