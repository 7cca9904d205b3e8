/*
 * Hosts a web page inside an Android WebView and exposes it through the tab-content interface. The
 * constructor configures the WebView's settings, clients, download listener and JavaScript
 * bridges, and the interface methods turn tab commands such as load, reload, back/forward, find,
 * foreground changes and destroy into WebView calls. Several pieces of instance state track
 * navigation: a history cache that mirrors the WebView back stack, the navigation state, pending
 * statistics sessions, and a restore list that is consumed the first time the page is shown,
 * reloaded or navigated. Package-level static methods that take the page as an argument update its
 * private flags, security level, progress, history and load statistics on behalf of other code.
 * Process-wide statics cache user-agent fragments, certificate trust decisions and script
 * resources for every page.
 */
package unnamed;

import org.chromium.base.ThreadUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.opera.android.custom_views.PullSpinner;
import com.opera.android.settings.SettingsManager;
import com.opera.android.turbo.TurboProxy;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A page shown in a WebView, driven through TabContentView; owns the WebView, its clients and the
 * back-stack cache. Statics such as userAgentParts and trustedCertNames are shared by every page
 * in the process.
 */
public class WebPage implements TabContentView {

    /**
     * Filled once by buildUserAgent from the first WebView's built-in user agent: [0] the
     * AppleWebKit version, [1] the Version/Release value, [2] the Chrome version or null, and [3]
     * "; wv" when a Chrome token was found, otherwise "". It stays null until buildUserAgent runs,
     * and getChromeMajorVersion reads it without a null check.
     */
    static String[] userAgentParts;
    /**
     * Text of the mixed_content_fix raw resource. injectFixScript reads it on first use and then
     * reuses it for every page.
     */
    static String fixScript;
    static boolean fixApplied;
    public static final boolean debugEnabled = false;
    /**
     * Lower-case extensions that isDocument treats as images rather than documents.
     */
    private static final HashSet<String> imageExtensions;
    /**
     * Certificate common names the user accepted through trustCertificate. updateSecurityState
     * reports any certificate issued to one of these names as insecure. The set lasts for the
     * whole process and nothing here removes names from it.
     */
    static final Set<String> trustedCertNames;
    /**
     * URLs whose certificate updateSecurityState never reports as secure. The set is shared by all
     * pages, and this code only reads it.
     */
    static final Set<String> trustedUrls;
    /**
     * Do-nothing clients that destroy installs, so WebView callbacks that arrive after destruction
     * no longer reach this page's clients.
     */
    private static final WebViewClient emptyWebViewClient;
    private static final WebChromeClient emptyChromeClient;
    /**
     * Script that injectMediaScript runs only on the builds matched by hasMediaGestureBug.
     */
    static final ResourceIdValue mediaScript;
    /**
     * Source of the random session ids for the statistics sessions created in loadUrl and reload.
     */
    static final Random random;
    /** The rules that filter a direct page's requests, loaded once for all pages (in the background once a page needs them). */
    static final Lazy<HostRuleLoader> sharedPool;
    /**
     * A zero-length text/plain response. It can be returned wherever a request should be answered
     * with no content.
     */
    static final WebResourceResponse emptyResponse;
    static final byte[] blankImageBytes;
    private static final ResourceIdValue turboScript;
    /**
     * Sixty seconds expressed in milliseconds.
     */
    static final long timeoutMillis;
    /**
     * loadUrl and reload reset this to 0, and hasLoadState reports whether it is non-zero.
     */
    int loadState;
    /**
     * Why the current navigation started. loadUrl, reload and history navigation set it, and
     * clearNavigationReason clears it. It is volatile, so a write is visible to readers on other
     * threads.
     */
    volatile OpenSource navigationReason;
    /**
     * Statistics session opened by loadUrl or reload. reportPageLoad completes it once and then
     * sets it back to null.
     */
    EventSession pendingNavigation;
    boolean turboActive;
    /**
     * True while restoreSavedState is working or after a saved bundle restored successfully. It
     * stops a second restore attempt until clearRestoring resets it.
     */
    boolean restoringState;
    /**
     * Entries given to restoreHistory that have not been applied to the WebView yet. While it is
     * non-null, getHistory returns it unchanged and the back/forward positions are taken from it.
     */
    EntryList restoreList;
    View customView;
    int savedFlags;
    /**
     * Non-null while a custom view is shown. pauseIfVisible hides that view before pausing.
     */
    View customViewContainer;
    WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The URL the user typed for the current load, or null. When a history commit brings a new
     * entry id, it moves into previousTypedUrl.
     */
    String typedText;
    String previousTypedUrl;
    protected TabController webUiListener;
    /** The web view backend that made the page (it routes the page's urls and keeps its cookies). */
    BrowsingModeController pageHost;
    PullSpinner pullSpinner;
    final PageChromeClient chromeClient = new PageChromeClient(this);
    final WebviewBrowserClient pageClient = new WebviewBrowserClient(this);
    final NavigationState navigationState = new NavigationState(this);
    private final DownloadListener downloadListener = new PageDownloadListener(this);
    /**
     * Set at the end of setForeground. captureBitmap uses it to choose the capture delay.
     */
    boolean inForeground = false;
    private boolean paused = false;
    boolean destroyed = false;
    /**
     * Starts true. setForeground sets it when a busy page goes to the background, so the pause can
     * happen later through scheduleDeferredTask. pause and resume clear it.
     */
    boolean resumePending = true;
    boolean reloadPending = false;
    /**
     * Items shown by showPendingItems, which only happens when turbo is enabled. clearPendingItems
     * empties the list at the start of each loadUrl.
     */
    final List<PendingItem> pendingItems = new ArrayList<>();
    /**
     * -1 means no start time is known. reportPageLoad passes this value into the session and then
     * resets it.
     */
    long pendingNavigationStart = -1L;
    /** The id of the request the page waits for, -1 when none. */
    long pendingRequestId = -1L;
    private final DeferredPauseTask deferredReload = new DeferredPauseTask(this);
    /**
     * Together with lastUrl, this lets onHistoryChanged recognise a commit it has already
     * reported: the same entry id with the same URL only refreshes the title.
     */
    int lastSessionId = -1;
    float zoomScale = 1.0F;
    /**
     * Callbacks posted by scheduleCallback. They are kept here so destroy can remove any that have
     * not run yet.
     */
    final List<DelayedTask> scheduledTasks = new ArrayList<>();
    private final NetworkChangeListener networkListener = new NetworkChangeListener(this);
    private final TabListener tabListener = new WebPageTabListener(this);
    /**
     * Gate that onHistoryChanged opens when a navigation commits and that stopLoading cancels.
     */
    final ResourceGate loadGate = new ResourceGate(new PageLoadGateCallback(this));
    String lastUrl = null;
    /**
     * Mirror of the WebView back stack, keyed by back-stack index. It keeps each entry's URL and
     * id across restores and trimmed stacks.
     */
    final HistoryCache historyCache = new HistoryCache();
    protected final PullWebView webView;
    PasswordScriptInjector jsBridge;
    PageMode engineMode;
    final BrowsingMode privacyMode;
    Activity activity;
    private final ResourceListener resourceListener;
    private final MetadataWriter webArchiver;
    private final TabUiBridge uiBridge;
    final FileUploadHook contentLoader;
    final MediaPlaybackController mediaController;
    final BlobDownloadBridge downloadManager;
    final ScriptInjector scriptInjector;
    /** Sends the comment events of the page's news article into its script. */
    final EventBusBridge jsRunner = new EventBusBridge(this);
    /** Receives the comment events of the page's news article. */
    final CommentListener commentListener = new WebPage$2(this);

    static {
        imageExtensions = new HashSet<>(Arrays.asList(new String[]{"bmp", "png", "jpg", "gif", "jpeg", "tiff", "svg", "webp", "jfif", "pjp", "pjpeg", "xpm"}));
        trustedCertNames = new HashSet<>();
        trustedUrls = new HashSet<>();
        emptyWebViewClient = new WebViewClient();
        emptyChromeClient = new WebChromeClient();
        mediaScript = ResourceIdValue.create(R.raw.media_gesture_rule);
        random = new Random();
        // Creating the Lazy wrapper here does not load the rules; they are produced when first
        // requested.
        sharedPool = new WebPage$1();
        emptyResponse = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        // Flag 0 is Base64.DEFAULT. The bytes are decoded once and shared by all pages.
        blankImageBytes = Base64.decode("UklGRhoAAABXRUJQVlA4TA0AAAAvAAAAEAcQERGIiP4HAA==", 0);
        turboScript = ResourceIdValue.create(R.raw.turbo_page);
        timeoutMillis = TimeUnit.SECONDS.toMillis(60L);
    }

    public WebPage(Context context, PageMode pageMode, BrowsingMode privacyMode) {
        // The WebView is created first because every later step configures it. createWebView can
        // be overridden, and an override called from this constructor runs before the subclass's
        // own fields are initialised.
        this.webView = this.createWebView(context);
        FeatureChecks.init(context);
        // The password script injector is only created outside private mode. In private mode
        // jsBridge stays null, which is why destroy checks it before unregistering.
        if(privacyMode != BrowsingMode.Private) {
            this.jsBridge = new PasswordScriptInjector(new JsBridgeListener(this));
        }

        this.engineMode = pageMode;
        this.privacyMode = privacyMode;
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        // Text autosizing is only turned on from KitKat upward and only on the Chrome-based
        // engine.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && FeatureChecks.isChromeEngine()) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On the two Chrome builds matched by hasMediaGestureBug, media may play without a
            // user gesture. On those same builds injectMediaScript runs the media gesture rule
            // script.
            webSettings.setMediaPlaybackRequiresUserGesture(!hasMediaGestureBug());
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some mixed content load, and third-party cookies are
            // accepted. Both APIs exist only from Lollipop onward.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        }

        webSettings.setPluginState(WebSettings.PluginState.OFF);
        webSettings.setLightTouchEnabled(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setNeedInitialFocus(false);
        if(!FeatureChecks.isChromeEngine()) {
            // Outside the Chrome engine, a page cache of 10 is requested by reflection, because
            // setPageCacheCapacity is not part of the public settings API.
            Reflect.invoke(webSettings, "setPageCacheCapacity", new Class[]{int.class}, Integer.valueOf(10));
        }

        FeatureChecks.configure(this.webView);
        FeatureChecks.configureGeolocation(this.webView);
        // Form data is saved only outside private mode. Passwords are never saved by the WebView
        // itself.
        webSettings.setSaveFormData(this.privacyMode != BrowsingMode.Private);
        webSettings.setSavePassword(false);
        // Applies the settings-driven values (JavaScript, geolocation and user agent) after the
        // fixed ones. onSettingChanged calls it again when those settings change.
        this.applyWebSettings();
        this.webView.setDownloadListener(this.downloadListener);
        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);
        this.webView.setWebChromeClient(this.chromeClient);
        this.webView.setWebViewClient(this.pageClient);
        // The page starts invisible and only becomes visible through setForeground(true).
        this.setViewVisible(false);
        this.webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.activity = (Activity)context;
        this.resourceListener = new ResourceListener(this);
        this.addJavascriptBridge();
        // Registered here and unregistered in destroy. Every constructed page must therefore be
        // destroyed, or the event bus keeps a reference to it.
        EventBus.register(this.resourceListener);
        this.webArchiver = new MetadataWriter(this.webView);
        this.uiBridge = new TabUiBridge(this.webView);
        this.contentLoader = new FileUploadHook(this);
        this.mediaController = new MediaPlaybackController(this);
        this.downloadManager = new BlobDownloadBridge(this.webView, this.downloadListener);
        // The network listener must be added on the main thread. destroy removes it under the same
        // check.
        ThreadUtils.checkOnMainThread();
        AppContext.getNetworkTracker().addListener(this.networkListener);
        this.scriptInjector = new ScriptInjector(this);
    }

    /**
     * Clears the navigation reason and returns null, which is the value just stored.
     */
    static OpenSource clearNavigationReason(WebPage page) {
        page.navigationReason = null;
        return null;
    }

    /**
     * Only runs below KitKat. The fix script is read from resources once, cached in the static
     * field, and then run as a javascript: URL in this page.
     */
    static void injectFixScript(WebPage page) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if(fixScript == null) {
                fixScript = FileUtils2.readRawResource(page.webView.getContext(), R.raw.mixed_content_fix);
            }

            page.webView.loadUrl("javascript:" + fixScript);
        }
    }

    static void applyTurboScript(WebPage page) {
        page.injectTurboScript();
    }

    /**
     * Runs the media gesture rule only on the builds where the constructor turned off the gesture
     * requirement.
     */
    static void injectMediaScript(WebPage page) {
        if(hasMediaGestureBug()) {
            page.webView.runJavascript((String)mediaScript.get());
        }
    }

    static void pausePage(WebPage page) {
        page.pause();
    }

    /**
     * Clears resumePending and returns false, the value just stored.
     */
    static boolean clearResumePending(WebPage page) {
        page.resumePending = false;
        return false;
    }

    /**
     * Parses the major number from the cached Chrome version. For example, "80.0.1" has a dot at
     * index 2, so "80" is parsed and 80 is returned. A version without a dot is parsed whole, and
     * a missing Chrome token gives -1. buildUserAgent must have run first.
     */
    static int getChromeMajorVersion() {
        String version = userAgentParts[2];
        int major;
        if(version == null) {
            major = -1;
        } else {
            // 46 is the character code of '.'.
            int dot = version.indexOf(46);
            major = Integer.parseInt(dot != -1 ? version.substring(0, dot) : version);
        }

        return major;
    }

    static boolean markFixApplied() {
        fixApplied = true;
        return true;
    }

    /**
     * Idempotent because of the paused flag: only the first call pauses the WebView and ends the
     * watch-time measurement. Every call clears resumePending.
     */
    private void pause() {
        this.resumePending = false;
        if(!this.paused) {
            this.paused = true;
            this.webView.onPause();
            this.pageClient.finishWatchTime(true);
        }

    }

    /**
     * Counterpart of pause. The WebView is resumed only if it was paused here.
     */
    private void resume() {
        this.resumePending = false;
        if(this.paused) {
            this.paused = false;
            this.webView.onResume();
        }

    }

    /**
     * Reads the JavaScript and geolocation toggles and the user-agent mode from the settings
     * manager. The user-agent string comes from buildUserAgent, so the first call also fills the
     * static user-agent cache.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    final void applyWebSettings() {
        WebSettings webSettings = this.webView.getSettings();
        SettingsManager settingsManager = AppInitializer.getSettingsManager();
        webSettings.setJavaScriptEnabled(settingsManager.isEnabled("javascript"));
        webSettings.setGeolocationEnabled(settingsManager.isEnabled("geolocation"));
        webSettings.setUserAgentString(buildUserAgent(this.webView, settingsManager.getUserAgent()));
    }

    /**
     * Only pages in WebviewTurbo mode get the turbo page script.
     */
    private void injectTurboScript() {
        if(this.engineMode == PageMode.WebviewTurbo) {
            String script = (String)turboScript.get();
            this.webView.runJavascript(script);
        }

    }

    /**
     * Posts a DefaultResourceRequest for the tab after emptying the list, so webUiListener must
     * already be set when this runs.
     */
    final void clearPendingItems() {
        this.pendingItems.clear();
        EventBus.post(new DefaultResourceRequest(this.webUiListener.getTab()));
    }

    static BitmapResource snapshot(WebPage page, PooledBitmap bitmap) {
        return page.captureSnapshot(bitmap);
    }

    /**
     * Draws the WebView into the pooled bitmap. The canvas is shifted by the scroll offset so the
     * visible viewport lands at the bitmap origin, and a TitleBarWebView is shifted further by its
     * pull distance. capturing is true only during draw and is reset in finally, even when draw
     * throws.
     */
    private BitmapResource captureSnapshot(PooledBitmap bitmap) {
        BitmapResource result = null;
        try {
            Canvas canvas = new Canvas(bitmap.bitmap);
            if(this.webView instanceof TitleBarWebView) {
                canvas.translate((float)(-this.webView.getScrollX()), (float)(-this.webView.getScrollY() - this.webView.pullDistance));
            } else {
                canvas.translate((float)(-this.webView.getScrollX()), (float)(-this.webView.getScrollY()));
            }

            PullWebView target = this.webView;
            try {
                target.capturing = true;
                target.draw(canvas);
            } finally {
                target.capturing = false;
            }

            result = BitmapResource.wrap(bitmap);
        } catch (Throwable e) {
            // Snapshots are best effort; a failure yields null.
        }

        return result;
    }

    /**
     * Builds the user-agent string for a mode. For example, a built-in agent containing
     * "AppleWebKit/537.36", "Version/4.0" and "Chrome/80.0.1" caches ["537.36", "4.0", "80.0.1",
     * "; wv"]. MOBILE then yields "Mozilla/5.0 (Linux; U; Android <release>; <model> Build/<id>;
     * wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/80.0.1 Mobile Safari/537.36
     * OPR/…". Any mode other than MOBILE, TABLET and DESKTOP returns null.
     */
    public static String buildUserAgent(WebView webView, int mode) {
        // The built-in agent is parsed only once per process, from whichever WebView arrives
        // first. Later WebViews reuse these parts.
        if(userAgentParts == null) {
            String builtInDynamic = webView.getSettings().getUserAgentString();
            userAgentParts = new String[4];
            Matcher matcher = Pattern.compile("AppleWebKit/([\\d\\.]+)").matcher(builtInDynamic);
            if(matcher.find()) {
                userAgentParts[0] = matcher.group(1);
            } else {
                // Fixed fallbacks apply when the built-in agent has no matching token.
                userAgentParts[0] = "534.24";
            }

            matcher = Pattern.compile("(Version|Release)/([\\d\\.]+)").matcher(builtInDynamic);
            if(matcher.find()) {
                userAgentParts[1] = matcher.group(2);
            } else {
                userAgentParts[1] = "4.01";
            }

            matcher = Pattern.compile("Chrome/([\\d\\.]+)").matcher(builtInDynamic);
            if(matcher.find()) {
                userAgentParts[2] = matcher.group(1);
                userAgentParts[3] = "; wv";
            } else {
                // Without a Chrome token, [2] stays null and the "; wv" marker is left out.
                userAgentParts[3] = "";
            }
        }

        // The Chrome token is included only when a Chrome version was found.
        String uaChromeVersionSnippet = "";
        String uaChromeVersion = userAgentParts[2];
        if(uaChromeVersion != null) {
            uaChromeVersionSnippet = " Chrome/" + uaChromeVersion;
        }

        String dynamicUa;
        if(mode != UserAgent.MOBILE && mode != UserAgent.TABLET) {
            dynamicUa = null;
            if(mode == UserAgent.DESKTOP) {
                dynamicUa = String.format("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/%s (KHTML, like Gecko) Version/%s%s Safari/%s OPR/%s", new Object[]{userAgentParts[0], userAgentParts[1], uaChromeVersionSnippet, userAgentParts[0], "43.1.2254.139890"});
            }
        } else {
            String release = Build.VERSION.RELEASE;
            // Empty build fields are replaced with fixed defaults, so the format never gets an
            // empty or null value for them.
            if(TextUtils.isEmpty(release)) {
                release = "2.2";
            }

            String model = Build.MODEL;
            if(TextUtils.isEmpty(model)) {
                model = "Unknown";
            }

            String id = Build.ID;
            if(TextUtils.isEmpty(id)) {
                id = "Unknown";
            }

            // MOBILE and TABLET share the same template apart from the "Mobile" word before
            // Safari, which only MOBILE gets.
            dynamicUa = String.format(mode == UserAgent.MOBILE?"Mozilla/5.0 (Linux; U; Android %s; %s Build/%s%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s%s Mobile Safari/%s OPR/%s":"Mozilla/5.0 (Linux; U; Android %s; %s Build/%s%s) AppleWebKit/%s (KHTML, like Gecko) Version/%s%s Safari/%s OPR/%s", new Object[]{release, model, id, userAgentParts[3], userAgentParts[0], userAgentParts[1], uaChromeVersionSnippet, userAgentParts[0], "43.1.2254.139890"});
        }

        return dynamicUa;
    }

    /**
     * Looks through WebView's declared methods for one named setFindIsUp and invokes the first
     * match. If no such method exists nothing happens, and any reflection failure is ignored.
     */
    private static void setFindDialogVisible(WebView webView, boolean visible) {
        try {
            Method[] methodList = WebView.class.getDeclaredMethods();

            for(int i = 0; i < methodList.length; ++i) {
                if(methodList[i].getName().equals("setFindIsUp")) {
                    methodList[i].setAccessible(true);
                    methodList[i].invoke(webView, new Object[]{Boolean.valueOf(visible)});
                    break;
                }
            }
        } catch (Exception var5) {
            ;
        }

    }

    /**
     * Progress arrives on a 0–10000 scale and is ignored while turbo is active or the navigation
     * state is loading. The first time it reaches 10000 with completionState 0 and a recorded
     * start time, completionState becomes 1, so the scripts are injected and the load time is
     * posted only once per load.
     */
    static void onProgressChanged(WebPage page, int progress) {
        if(!page.turboActive && !page.navigationState.loading) {
            if(progress == 10000 && page.pageClient.completionState == 0 && page.pageClient.loadStartTime > 0L) {
                page.pageClient.completionState = 1;
                page.injectTurboScript();
                page.injectMediaHandler(page.pageClient.startUrl);
                // The load time posted is the uptime elapsed since the client recorded
                // loadStartTime.
                EventBus.post(new LoadTimeEvent(LoadTimeKind.PAGE, SystemClock.uptimeMillis() - page.pageClient.loadStartTime));
            }

            // Progress is passed on with 10000 as the maximum, matching the incoming scale.
            page.webUiListener.onResourceCounts(progress, 10000);
        }
    }

    /**
     * Records the certificate's common name for the whole process and marks the page insecure.
     * From then on updateSecurityState treats every certificate with that name as insecure too.
     */
    static void trustCertificate(WebPage page, SslCertificate certificate) {
        String cName = certificate.getIssuedTo().getCName();
        trustedCertNames.add(cName);
        page.webUiListener.onSecurityChanged(SecurityLevel.INSECURE);
    }

    /**
     * The page is reported secure only when the view has a certificate, its common name was never
     * accepted through trustCertificate, and the current URL is not in trustedUrls. A missing
     * certificate means insecure.
     */
    static void updateSecurityState(WebPage page, WebView view) {
        boolean secure = false;
        SslCertificate certificate = view.getCertificate();
        if(certificate != null) {
            String cName = certificate.getIssuedTo().getCName();
            if(!trustedCertNames.contains(cName) && !trustedUrls.contains(view.getUrl())) {
                secure = true;
            }
        }

        page.webUiListener.onSecurityChanged(secure ? SecurityLevel.SECURE : SecurityLevel.INSECURE);
    }

    /**
     * Logs a PAGE_LOAD line for proxied URLs in the form "PAGE_LOAD <1|0> <ms> <host>", then
     * completes the pending statistics session. The proxy host is recorded only when compression
     * is on.
     */
    static void reportPageLoad(WebPage page, String url, long loadTime) {
        boolean compressed = TurboManager.isEnabled();
        TurboProxy proxy = TurboManager.getInstance().proxy;
        String proxyHost;
        if(proxy != null) {
            int time = (int)loadTime;
            Uri uri = Uri.parse(url);
            if(TurboProxy.isProxiedUri(uri)) {
                String host = uri.getHost();
                proxy.log(new StringBuilder("PAGE_LOAD ").append(compressed ? 1 : 0).append(" ").append(time).append(" ").append(host)
                        .toString());
            }

            // With compression on and the proxy not ready, the method returns early.
            // pendingNavigation is then left open and is not completed by this call.
            if(compressed && !proxy.ready.get()) {
                return;
            }

            if(compressed) {
                proxyHost = proxy.proxyHost;
            } else {
                proxyHost = null;
            }
        } else {
            proxyHost = null;
        }

        // The session is completed at most once: it is cleared right after, so a later call for
        // the same load does nothing.
        if(page.pendingNavigation != null) {
            EventSession session = page.pendingNavigation;
            long start = page.pendingNavigationStart;
            session.complete(url, compressed ? StatsCompressionMode.ONE : StatsCompressionMode.TWO, proxyHost, start, -1L, loadTime, null);
            page.pendingNavigation = null;
            page.pendingNavigationStart = -1L;
        }
    }

    /**
     * Syncs the page with the WebView's back stack after a navigation. It resolves the displayed
     * URL, looks up a saved-page folder, brings historyCache in line with the stack, and reports a
     * commit to the tab unless this entry id and URL were already reported. An empty back stack
     * does nothing.
     */
    static void onHistoryChanged(WebPage page, boolean updateTitle) {
        WebBackForwardList list = page.webView.copyBackForwardList();
        if(list.getSize() != 0) {
            WebHistoryItem currentItem = list.getCurrentItem();
            // A wrapped page URL, when one can be extracted, is shown instead of the raw item URL.
            // Otherwise the WebView's original URL serves as the original URL.
            String originalUrl = FeatureChecks.extractOperaPage(currentItem.getUrl());
            String url;
            if(originalUrl != null) {
                url = originalUrl;
            } else {
                url = currentItem.getUrl();
            }

            if(originalUrl == null) {
                originalUrl = page.webView.getOriginalUrl();
            }

            NavigationState state = page.navigationState;
            SavedPageSource savedPage;
            // A local archive is matched by its own URL, and other loads by the URL that was
            // requested. isSavedPage and reload depend on the resulting savedPageUrl.
            if(isLocalArchive(url)) {
                savedPage = TabModel.getInstance().findFolder(url);
            } else if(state.requestedUrl != null) {
                savedPage = TabModel.getInstance().findFolder(state.requestedUrl);
            } else {
                savedPage = null;
            }

            state.savedPageUrl = savedPage != null ? savedPage.getUrl() : null;
            HistoryCache cache = page.historyCache;
            if(cache.entries.size() != 0) {
                // Forget cached entries beyond the end of the current back stack.
                while(true) {
                    // Removes cached entries from the end whose index is at or past the back-stack
                    // size. For example, with cache keys 0..4 and a stack of 3, keys 4 and 3 are
                    // removed.
                    int key = cache.entries.keyAt(cache.entries.size() - 1);
                    if(key < list.getSize()) {
                        break;
                    }

                    cache.entries.remove(key);
                }

                // When the back stack matches the cache shifted by one, the oldest entry was dropped.
                shiftCheck: {
                    // Only checked when the stack has more than 2 items, is no longer than the
                    // cache, and sits on its last item. If stack items 0..n-2 equal cache entries
                    // 1..n-1, the stack is the cache with its oldest entry dropped.
                    if(list.getSize() > 2 && list.getSize() <= cache.entries.size()
                            && list.getCurrentIndex() == list.getSize() - 1) {
                        int i = 0;
                        String previousUrl = null;
                        boolean allSame = true;
                        while(i < list.getSize() - 1) {
                            HistoryEntry entry = cache.entries.get(i + 1);
                            String entryUrl = entry != null ? entry.url : null;
                            String itemUrl = list.getItemAtIndex(i).getUrl();
                            if(!itemUrl.equals(entryUrl)) {
                                break shiftCheck;
                            }

                            if(allSame && previousUrl != null && !previousUrl.equals(itemUrl)) {
                                allSame = false;
                            }

                            i++;
                            previousUrl = itemUrl;
                        }

                        // If every compared URL is the same, the stack would match whether or not
                        // it shifted, so the cache is left unchanged. Otherwise every key moves
                        // down by one, key 0 is dropped, and the current item is stored at the
                        // current index.
                        if(!allSame) {
                            int size = cache.entries.size();
                            SparseArray<HistoryEntry> shifted = new SparseArray<>(size);
                            for(int j = 1; j < size; j++) {
                                int key = cache.entries.keyAt(j);
                                shifted.append(key - 1, cache.entries.get(key));
                            }

                            cache.entries = shifted;
                            cache.put(list.getCurrentItem(), list.getCurrentIndex());
                        }
                    }
                }
            }

            WebHistoryItem item = list.getCurrentItem();
            // When the current index changed, the item is stored unless the cache already holds
            // the same URL at that index. When the index is the same, the cached URL is
            // overwritten in place, so the entry keeps its id.
            if(cache.currentIndex != list.getCurrentIndex()) {
                HistoryEntry entry = cache.entries.get(list.getCurrentIndex());
                if(entry == null || !entry.url.equals(item.getUrl())) {
                    cache.put(item, list.getCurrentIndex());
                }

                cache.currentIndex = list.getCurrentIndex();
            } else {
                cache.entries.get(list.getCurrentIndex()).url = item.getUrl();
            }

            // A different entry id means a new navigation, so the URL the user typed becomes
            // previousTypedUrl. The same id with the same URL is a repeat: only the title may be
            // refreshed, and nothing else is reported.
            int entryId = page.historyCache.getEntryId(list);
            if(page.lastSessionId != entryId) {
                page.previousTypedUrl = page.typedText;
            } else if(url.equals(page.lastUrl)) {
                if(updateTitle) {
                    page.webUiListener.setTitle(currentItem.getTitle());
                }

                return;
            }

            page.typedText = null;
            // typedText is consumed here, so it applies to only one commit.
            page.loadGate.open = true;
            boolean internal = UrlUtils.isInternalUrl(url);
            page.webUiListener.onNavigationCommitted(entryId, url, originalUrl, page.previousTypedUrl, currentItem.getTitle(), internal);
            page.notifyUrlChanged(url);
            page.lastSessionId = entryId;
            page.lastUrl = url;
        }
    }

    static final boolean matchesItemUrl(String itemUrl, PendingItem item) {
        return item.url.equals(itemUrl);
    }

    /**
     * True only when the reported Chrome version contains one of two specific build strings. A
     * missing version gives false.
     */
    static boolean hasMediaGestureBug() {
        String chromeString = UserAgentProvider.getChromeVersion();
        return chromeString != null && (chromeString.contains("73.0.3683.90") || chromeString.contains("73.0.3683.75"));
    }

    /**
     * Any URL that is not https marks the page insecure. An https URL leaves the current level
     * unchanged.
     */
    static void markInsecureIfHttp(WebPage page, String url) {
        if(!URLUtil.isHttpsUrl(url)) {
            page.webUiListener.onSecurityChanged(SecurityLevel.INSECURE);
        }
    }

    static void updateTurboActive(WebPage page, boolean active) {
        page.setTurboActive(active);
    }

    /**
     * When the browser flag has changed since the proxy last saw it, a task is posted to update
     * the proxy and the new value is recorded. A MAIN log line is then written with the source
     * code and session id, but only for URLs the proxy can format.
     */
    static void reportTurboLoad(String url, OpenSource source, int id) {
        TurboProxy proxy = TurboManager.getInstance().proxy;
        if(proxy != null) {
            if(BrowserData.isFlagSet() != proxy.lastFlag) {
                boolean flag = BrowserData.isFlagSet();
                proxy.post(new TurboProxy.FlagUpdateTask(proxy, flag));
                proxy.lastFlag = BrowserData.isFlagSet();
            }

            String formattedUrl = TurboProxy.formatUrl(url);
            if(formattedUrl != null) {
                proxy.log("MAIN " + OpenSource.toCode(source) + " " + formattedUrl + " " + id);
            }

        }
    }

    static String getFormattedUrl(WebPage page) {
        return UrlUtils.normalizeUrl(page.pageClient.startUrl);
    }

    /**
     * Going back first stops the current load. If a restore list is pending, the target index is
     * its position plus delta (for example, position 3 and delta -1 give 2), and that entry's URL
     * is loaded when the saved-state restore fails. Otherwise the client is reset for a history
     * move: turbo is off, the requested URL is cleared, and the reason becomes Reload.
     */
    private void navigateHistory(int delta) {
        if(delta < 0) {
            this.stopLoading();
        }

        if(this.restoreList != null) {
            int index = this.restoreList.getPosition() + delta;
            String historyUrl = this.restoreSavedState(index);
            if(historyUrl != null) {
                this.loadUrl(historyUrl, null, OpenSource.UiLink);
                return;
            }
        }

        WebviewBrowserClient client = this.pageClient;
        client.reset(false);
        client.tab.setTurboActive(false);
        client.tab.navigationState.setUrl(null);
        client.tab.navigationReason = OpenSource.Reload;
    }

    /**
     * An active turbo state reports the page as fully loaded (100 of 100) right away.
     */
    private void setTurboActive(boolean active) {
        this.turboActive = active;
        if(active) {
            this.webUiListener.onResourceCounts(100, 100);
        }

    }

    static boolean isLocalArchiveUrl(String url) {
        return isLocalArchive(url);
    }

    /**
     * Applies the pending restore list once. If the saved bundle restores into the WebView, null
     * is returned and restoringState and restoreList stay set until clearRestoring and
     * clearRestoreList reset them. Otherwise the history cache is emptied and the URL of the entry
     * at position is returned (-1 means the list's own position), or null if out of range. In that
     * case restoreList is dropped in finally.
     */
    private String restoreSavedState(int position) {
        String url = null;
        if(this.restoreList != null && !this.restoringState) {
            this.restoringState = true;
            this.navigationReason = OpenSource.Reload;
            PullWebView target = this.webView;
            EntryList list = this.restoreList;
            ViewStateCache state = ViewStateCache.getInstance();
            Bundle bundle = state.load(list);
            boolean correct = bundle != null && target.restoreState(bundle) != null && target.copyBackForwardList() != null;
            if(!correct) {
                try {
                    this.restoringState = false;
                    HistoryCache entry = this.historyCache;
                    entry.entries.clear();
                    entry.currentIndex = -1;
                    int index = position;
                    if(position == -1) {
                        index = this.restoreList.getPosition();
                    }

                    // An out-of-range index returns null while the restore list is still dropped.
                    if(index >= 0 && index < this.restoreList.size()) {
                        CachedResource entry1 = this.restoreList.get(index);
                        url = entry1.getUrl();
                    }
                } finally {
                    this.restoreList = null;
                }
            }
        }

        return url;
    }

    private static boolean isLocalArchive(String url) {
        boolean local = false;

        File var4;
        try {
            if(URLUtil.isFileUrl(url)) {
                var4 = new File(url.substring(7));
            } else {
                if(!TabModel.getInstance().isLocalUrl(url)) {
                    return local;
                }

                var4 = new File(url.substring(61));
            }

            String canonical = var4.getCanonicalFile().getParent();
            local = TabModel.getInstance().cacheDir.getPath().equals(canonical);
        } catch (IOException var5) {
            ;
        }

        return local;
    }

    final void notifyUrlChanged(String url) {
        String redirectURL = FeatureChecks.extractOperaPage(url);
        if(redirectURL == null) {
            URL parsedUrl = UrlUtils.toUrl(url);
            if(parsedUrl != null && parsedUrl.getPort() == 443 && "http".equals(parsedUrl.getProtocol())) {
                return;
            }
        }

        this.webUiListener.setUrl(redirectURL != null?redirectURL:url);
    }

    /**
     * Injects the media handler script unless the tab disables media handling or the URL is
     * internal. A null URL counts as excluded. A host matching any configured domain pattern is
     * also excluded, and when no patterns are configured, default patterns are built once and
     * cached in the controller. An empty host is never excluded.
     */
    final void injectMediaHandler(String baseUrl) {
        if(!this.webUiListener.getTab().isMediaHandlingDisabled()) {
            MediaPlaybackController controller = this.mediaController;
            if(!UrlUtils.isInternalUrl(baseUrl)) {
                boolean excluded;
                if(baseUrl == null) {
                    excluded = true;
                } else {
                    excluded = false;
                    String host = UrlUtils.getHost(baseUrl);
                    if(!TextUtils.isEmpty(host)) {
                        List<GlobMatcher> domains = ((DiscoverSettings)DiscoverCategoriesSetting.getInstance().getValue()).domains;
                        if(domains == null) {
                            if(controller.pendingItems == null) {
                                controller.pendingItems = DiscoverCategoriesSetting.defaultUrlPatterns(new MatchState());
                            }

                            domains = controller.pendingItems;
                        }

                        Iterator<GlobMatcher> iterator = domains.iterator();
                        while(iterator.hasNext()) {
                            if(iterator.next().matches(host)) {
                                excluded = true;
                                break;
                            }
                        }
                    }
                }

                if(!excluded) {
                    // Each injection creates a new ScriptRunner in the controller. The script's
                    // placeholder is replaced with the fixed handler object name before it runs in
                    // this page.
                    controller.scriptRunner = new ScriptRunner(controller);
                    ScriptRunner runner = controller.scriptRunner;
                    String src = (String)MediaPlaybackController.mediaHandlerIdRes.get();
                    String script = src.replaceAll("PARAM_MEDIA_HANDLER_OBJECT_NAME", "____opera_mediahandler");
                    WebPage target = runner.owner.host;
                    target.webView.runJavascript(script);
                }
            }
        }

    }

    static boolean hasLoadState(WebPage page) {
        return page.loadState != 0;
    }

    private static String ensureScheme(String url) {
        return url.indexOf(58) == -1?"http://" + url:url;
    }

    static boolean clearReloadPending(WebPage page) {
        page.reloadPending = false;
        return false;
    }

    static boolean clearRestoring(WebPage page) {
        page.restoringState = false;
        return false;
    }

    static EntryList clearRestoreList(WebPage page) {
        page.restoreList = null;
        return null;
    }

    @Override
    public boolean isNativePage() {
        return false;
    }

    @SuppressLint({"AddJavascriptInterface"})
    protected void addJavascriptBridge() {
        DefaultBrowserJsBridge searchEnginesBridge = new DefaultBrowserJsBridge(this.webView, new SearchEnginesListener(this));
        this.webView.addJavascriptInterface(searchEnginesBridge, "operamini_searchEnginesPrivate");
    }

    protected View getContentView() {
        return this.webView;
    }

    /**
     * The deferred task is posted after 400 ms, and only when the page is idle and a pause was
     * deferred while it was busy.
     */
    protected void scheduleDeferredTask() {
        if(!this.isBusy() && this.resumePending) {
            this.webView.postDelayed(this.deferredReload, 400L);
        }

    }

    protected void onLoadStart() {
    }

    protected void onReloadStart() {
    }

    protected void onReloadEnd() {
    }

    /**
     * Assumes the content view's parent is a FrameLayout. A view that is not attached is skipped,
     * and an IllegalArgumentException from removal is ignored.
     */
    protected void detachView() {
        FrameLayout parent = (FrameLayout)this.getContentView().getParent();
        if(parent != null) {
            try {
                parent.removeView(this.getContentView());
            } catch (IllegalArgumentException var3) {
                ;
            }
        }

    }

    /**
     * Busy means the page client is active or the navigation state is loading. setForeground and
     * scheduleDeferredTask use this to defer pausing.
     */
    protected final boolean isBusy() {
        return this.pageClient.active || this.navigationState.loading;
    }

    public final PullWebView getWebView() {
        return this.webView;
    }

    /** The page's web view, as the page's scripts and bridges use it. */
    final PullWebView getRawWebView() {
        return this.webView;
    }

    final PullWebView getPageWebView() {
        return this.webView;
    }

    /**
     * Turbo counts as enabled for WebviewTurbo pages when the settings enable category 2, and for
     * WebviewDirect pages when they enable category 1.
     */
    final boolean isTurboEnabled() {
        TurboSettings settings = TurboManager.getInstance().settings;
        return this.engineMode == PageMode.WebviewTurbo && settings.isEnabledFor(2) || this.engineMode == PageMode.WebviewDirect && settings.isEnabledFor(1);
    }

    public View createView(ViewGroup container) {
        return this.webView;
    }

    @Override
    public final ActivityCallback openResource(ActivityObserver activityObserver, Titled titled) {
        return null;
    }

    /**
     * The Chrome engine gets a TranslatingWebView, and any other engine gets a TitleBarWebView.
     * captureSnapshot shifts the drawing only for the latter.
     */
    protected PullWebView createWebView(Context context) {
        return (FeatureChecks.isChromeEngine()?new TranslatingWebView(context, this):new TitleBarWebView(context, this));
    }

    @Override
    public final void goBackOrForward(int steps) {
        this.navigateHistory(steps);
        this.webView.goBackOrForward(steps);
    }

    /**
     * The toolbar values are stored on the view every time. The bottom margin is written, and the
     * layout re-requested, only when it actually changed. The content view's layout params must be
     * MarginLayoutParams.
     */
    @Override
    public final void updateLayout(int bottomMargin, int toolbarHeight, boolean toolbarVisible) {
        PullWebView target = this.webView;
        target.toolbarHeight = toolbarHeight;
        target.toolbarVisible = toolbarVisible;
        View view = this.getContentView();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        if(layoutParams.bottomMargin != bottomMargin) {
            layoutParams.bottomMargin = bottomMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void setPullSpinner(PullSpinner pullSpinner) {
        this.pullSpinner = pullSpinner;
    }

    @Override
    public final void captureBitmap(ResultListener2 callback, int width, int height) {
        if(this.lastUrl == null && !this.inForeground) {
            callback.onResult(null);
        } else {
            int delay = this.inForeground ? 0 : 200;
            ThreadUtils.postOnUiThreadDelayed(new CaptureTask(this, width, height, callback), delay);
        }
    }

    @Override
    public final void scheduleCallback(VoidCallback callback) {
        DelayedTask task = new DelayedTask(this, callback);
        this.scheduledTasks.add(task);
        this.webView.postDelayed(task, 200L);
    }

    @Override
    public final void setPageMode(PageMode pageMode) {
        if(pageMode.engine == EngineType.Webview) {
            this.engineMode = pageMode;
            this.pageClient.refreshTurboState();
            TurboManager.setActivePage(this, this.inForeground);
        }
    }

    public final void handleRequest(ExternalRequest request) {
        this.webUiListener.handleExternalRequest(request);
    }

    @Override
    public final void setUiListener(TabController listener) {
        this.webUiListener = listener;
        this.uiBridge.listener = listener;
        boolean blocksPopups = this.webUiListener != null && AppInitializer.getSettingsManager().isEnabled("block_popups");
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(!blocksPopups);
    }

    @Override
    public final void restoreHistory(EntryList entries, int baseId) {
        HistoryCache cache = this.historyCache;
        cache.baseId = baseId;
        entries.prune();
        cache.currentIndex = entries.getPosition();
        ArrayList<CachedResource> list = new ArrayList<>(entries.size());
        for(int i = 0; i < entries.size(); i++) {
            CachedResource entry = entries.get(i);
            CachedResource copy = new SimpleCachedResource(entry.getId(), entry.getTitle(), ensureScheme(entry.getUrl()), entry.getData(), entry.isValid());
            list.add(copy);
            String url = copy.getUrl();
            if(UrlUtils.isInternalUrl(url)) {
                url = FeatureChecks.buildStartPageUrl(url);
            }

            cache.entries.append(i, new HistoryEntry(url, copy.getId()));
        }

        this.restoreList = new ArrayEntryList(list, cache.currentIndex);
    }

    @Override
    public final void find(String text) {
        setFindDialogVisible(this.webView, true);
        this.webView.findAllAsync(text);
        this.webView.setFindListener(new WebPage$6(this));
    }

    @Override
    public final void loadUrl(String url, String referrer, OpenSource source) {
        if(url != null) {
            this.clearPendingItems();
            this.loadState = 0;
            this.stopLoading();
            this.onLoadStart();
            boolean internal = UrlUtils.isInternalUrl(url);
            this.pageClient.expectedExternal = !internal;
            this.pageClient.pendingUrl = referrer;
            this.restoreSavedState(-1);
            // Only typed URLs are remembered, so onHistoryChanged can report what the user typed.
            this.typedText = source == OpenSource.Typed ? url : null;
            this.navigationState.setUrl(url);
            this.navigationReason = source;
            int sessionId = random.nextInt();
            this.pendingNavigation = new EventSession(url, sessionId);
            this.pendingNavigationStart = -1L;
            this.setTurboActive(internal);
            String target;
            if(this.turboActive) {
                this.pageClient.mainUri = null;
                target = FeatureChecks.buildStartPageUrl(url);
            } else {
                if(isLocalArchive(url)) {
                    this.pageClient.mainUri = null;
                    this.webView.loadUrl(url);
                    this.notifyUrlChanged(url);
                    return;
                }

                target = ensureScheme(url);
                this.pageClient.mainUri = Uri.parse(target);
                reportTurboLoad(target, source, sessionId);
                CompressionMode2 compressionMode = AppInitializer.getSettingsManager().getCompressionMode();
                if((compressionMode == CompressionMode2.OBML || compressionMode == CompressionMode2.TURBO) && UrlUtils.isHttpUrl(target)) {
                    Map<String, String> headers = new HashMap<>(1);
                    headers.put("Save-Data", "on");
                    this.webView.loadUrl(target, headers);
                    return;
                }
            }

            this.webView.loadUrl(target);
        }
    }

    @Override
    public void openDialog(String url, String message, String title) {
        ExternalRequest request = new ExternalRequest(url);
        request.referrer = title;
        request.suggestedName = DownloadFileUtils.resolveFileName(null, url, message, false);
        request.userAgent = this.webView.getSettings().getUserAgentString();
        WebviewDownloadManager.startDownload(this, request.build());
    }

    @Override
    public final void setForeground(boolean foreground) {
        TurboManager.setActivePage(this, foreground);
        if(foreground) {
            String url = this.restoreSavedState(-1);
            if(url != null) {
                this.loadUrl(url, null, OpenSource.UiLink);
            }
        }

        this.setViewVisible(foreground);
        if(foreground) {
            this.resume();
        } else if(this.isBusy()) {
            this.resumePending = true;
        } else {
            this.pause();
        }

        this.inForeground = foreground;
    }

    @Override
    public final boolean isDefaultBrowsing() {
        return this.privacyMode == BrowsingMode.Default;
    }

    @Override
    public final boolean saveWebArchive(String title, String url) {
        String pageTitle = title == null ? this.webView.getTitle() : title;
        MetadataWriter archiver = this.webArchiver;
        String fileName = UUID.randomUUID().toString() + FileUtils.getArchiveExtension();
        File directory = TabModel.getInstance().cacheDir;
        String path = new File(directory, fileName).getPath();
        archiver.webView.saveWebArchive(path, false, new MetadataCallback(archiver, path, pageTitle, url, fileName));
        return true;
    }

    @Override
    public final EntryList getHistory(boolean includeState) {
        Bundle bundle = null;
        EntryList history;
        if(this.restoreList != null) {
            history = this.restoreList;
        } else if(includeState) {
            WebView target = this.webView;
            Bundle state = new Bundle();
            WebBackForwardList list = target.saveState(state);
            if(list == null) {
                list = target.copyBackForwardList();
            } else {
                bundle = state;
            }

            int size = list.getSize();
            int currentIndex = list.getCurrentIndex();
            byte[][] states = new byte[size][];
            if(bundle != null) {
                ViewStateCache.getInstance().save(bundle, currentIndex, states);
            }

            history = this.historyCache.toEntryList(list, states);
        } else {
            history = this.historyCache.toEntryList(this.webView.copyBackForwardList(), null);
        }

        return history;
    }

    @Override
    public final void goBack() {
        this.navigateHistory(-1);
        this.webView.goBack();
    }

    @Override
    public final void onSettingChanged(String name) {
        if(name == null) {
            this.applyWebSettings();
            this.pageClient.refreshTurboState();
        } else {
            switch(name) {
                case "user_agent":
                case "javascript":
                case "geolocation":
                    this.applyWebSettings();
                    break;
                case "obml_ad_blocking":
                    this.pageClient.refreshTurboState();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final boolean canGoBackOrForward(int steps) {
        return this.webView.canGoBackOrForward(steps);
    }

    protected void onPageLoadProgress(int progress) {
    }

    @Override
    public final void setUserId(String userId) {
        this.scriptInjector.execute("window.sessionStorage.USERID=" + JSONObject.quote(String.valueOf(userId)));
    }

    protected void setViewVisible(boolean visible) {
        // INVISIBLE, so a hidden page keeps its layout size.
        this.webView.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final boolean canGoBack() {
        return this.webView.canGoBack();
    }

    @Override
    public final boolean canGoForward() {
        return this.webView.canGoForward();
    }

    @Override
    public final void stopLoading() {
        WebviewBrowserClient client = this.pageClient;
        client.loadStartTime = 0L;
        client.expectedExternal = null;
        client.pendingUrl = null;
        this.webView.stopLoading();
        this.loadGate.cancel();
        if(this.pullSpinner != null) {
            this.pullSpinner.reset();
        }
    }

    @Override
    public final void reload() {
        this.loadState = 0;
        this.onReloadStart();
        String url = this.restoreSavedState(-1);
        if(url != null) {
            this.loadUrl(url, null, OpenSource.UiLink);
        } else {
            this.reloadPending = true;
            this.navigationReason = OpenSource.Reload;
            this.pendingNavigation = new EventSession(this.webView.getUrl(), random.nextInt());
            this.pendingNavigationStart = -1L;
            if(this.isSavedPage()) {
                this.stopLoading();
                String savedUrl = this.navigationState.savedPageUrl;
                this.navigationState.setUrl(savedUrl);
                this.webView.loadUrl(savedUrl);
            } else if(!this.restoringState) {
                this.stopLoading();
                this.webView.reload();
            }

            this.onReloadEnd();
        }
    }

    @Override
    public final boolean isDocument() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(this.webView.getUrl()).toLowerCase(Locale.US);
        return !imageExtensions.contains(extension);
    }

    @Override
    public final boolean isSavedPage() {
        return this.navigationState.savedPageUrl != null;
    }

    @Override
    public final void destroy() {
        this.detachView();
        this.destroyed = true;
        if(this.jsBridge != null) {
            EventBus.unregister(this.jsBridge.settingsListener);
        }

        this.webView.setWebViewClient(emptyWebViewClient);
        this.webView.setWebChromeClient(emptyChromeClient);
        EventBus.unregister(this.resourceListener);
        this.stopLoading();
        for(DelayedTask task : this.scheduledTasks) {
            this.webView.removeCallbacks(task);
        }

        this.scheduledTasks.clear();
        ThreadUtils.checkOnMainThread();
        AppContext.getNetworkTracker().removeListener(this.networkListener);
        ThreadUtils.postOnUiThread(new WebViewDestroyTask(this));
    }

    /** A long press on the page hit a link or an image: the tab opens the context menu for it. */
    final void showContextMenu(ContextMenuTarget target) {
        if(this.webUiListener != null) {
            this.webUiListener.showContextMenu(target);
        }
    }

    @Override
    public final void findNext() {
        this.webView.findNext(true);
    }

    @Override
    public final void findPrevious() {
        this.webView.findNext(false);
    }

    @Override
    public final void clearFind() {
        this.webView.clearMatches();
        setFindDialogVisible(this.webView, false);
    }

    @Override
    public final void pauseIfVisible() {
        if(this.inForeground) {
            if(this.customViewContainer != null) {
                this.chromeClient.onHideCustomView();
            }

            this.pause();
        }

    }

    @Override
    public final void resumeIfVisible() {
        if(this.inForeground) {
            this.resume();
        }

    }

    @Override
    public final PageMode getPageMode() {
        return this.engineMode;
    }

    @Override
    public final BrowsingMode getBrowsingMode() {
        return this.privacyMode;
    }

    @Override
    public final boolean hasPendingItems() {
        return this.isTurboEnabled() && !this.pendingItems.isEmpty();
    }

    @Override
    public final void showPendingItems() {
        if(this.hasPendingItems()) {
            MediaOpenFragment.open(CollectionUtils.map(this.pendingItems, (Mapper<PendingItem, DownloadItem>) item -> {
                String mimeType = UrlUtils.getMimeTypeFromUrl(item.url);
                String fileName = TextUtils.isEmpty(item.title) ? DownloadFileUtils.resolveFileName(null, item.url, mimeType, false) : item.title;
                return new DownloadItem(item.url, item.url, mimeType, fileName, null, 0, -1L);
            }), this.privacyMode == BrowsingMode.Private, this.engineMode, this.webView.getUrl());
        }
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final TabController getUiListener() {
        return this.webUiListener;
    }

    @Override
    public final Object getController() {
        return this.pageHost;
    }

    @Override
    public final void stopFling() {
        this.webView.flingScroll(0, 0);
    }

    @Override
    public final ToolbarCallback getUiBridge() {
        return this.uiBridge;
    }

    @Override
    public final void clearHistory() {
        if(this.restoreList != null) {
            this.restoreList.clear();
        }

        HistoryCache cache = this.historyCache;
        // The entry is copied before the clear, so the current entry's id survives the reset.
        if(cache.currentIndex >= 0 && (cache.currentIndex != 0 || cache.entries.size() != 1)) {
            HistoryEntry current = cache.entries.get(cache.currentIndex);
            cache.entries.clear();
            cache.entries.append(0, current);
            cache.currentIndex = 0;
        }

        this.webView.clearHistory();
    }

    @Override
    public final long getContentId() {
        return 0L;
    }

    @Override
    public final TabListener getTabListener() {
        return this.tabListener;
    }
}
