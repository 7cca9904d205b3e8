/*
 * Drives a browser tab from WebView callbacks. Page start, finish and error callbacks keep the
 * tab's loading indicator, history, navigation state and load-time events in step. URL-loading
 * checks decide whether the web view loads a target itself or hands it to routers, the UI or the
 * download manager. Request interception runs off the UI thread and feeds YouTube watch time,
 * turbo main-URL updates and host-rule blocking. onPageStarted sets the per-load state (startUrl,
 * loadStartTime, pendingNavigation) and reset() clears it once the page finishes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.opera.android.browser.dialog.SecurityWarningSheet;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class WebviewBrowserClient extends OmfaWebViewClient {
    /**
     * Delayed check that startWatchTime posts and finishWatchTime re-posts until the heartbeat
     * timeout ends the session.
     */
    private final Runnable watchTimeTask;
    /**
     * URLs the user agreed to reload after a cache miss. onFormResubmission removes one and
     * resends that form without asking again.
     */
    final HashSet<String> retryUrls;
    private final TabCounterTask requestCache;
    final WebPage tab;
    String previousUrl;
    String pendingUrl;
    /**
     * First URL of the current load. Null means the next accepted page start begins a new load,
     * which blocks loadGate and may start timing. reset() clears it.
     */
    String startUrl;
    boolean active;
    /**
     * When false (after a reload start or reset(false)), onPageStarted does not time a fresh load
     * and onPageFinished does not report a page load.
     */
    private boolean resumed;
    /**
     * Last YouTube URL a default event was posted for. It is cleared on any non-YouTube URL.
     */
    private String lastVisitedUrl;
    private boolean cacheMissRetried;
    boolean watchTimeActive;
    private long watchTimeStart;
    long watchTimeLast;
    /**
     * Makes the next accepted page start show the web view's current URL, or about:blank, instead
     * of the URL being loaded. It is then cleared.
     */
    boolean blankPending;
    /**
     * onPageFinished does its completion work only after a page start was seen, or while the UI is
     * not interactive.
     */
    private boolean pageStarted;
    private boolean sdkWorkaround;
    /**
     * Whether host-rule interception runs. It is volatile because shouldInterceptRequest reads it
     * on request threads.
     */
    private volatile boolean interceptEnabled;
    /**
     * When set, onPageStarted ignores any start whose regular-page flag differs from it, and
     * clears it once a matching start arrives.
     */
    Boolean expectedExternal;
    int loadStage;
    /** 1 once the current load's completion work (scripts, load time) ran, else 0. */
    int completionState;
    /**
     * Top-level page URL. The UI thread writes it in updateUri and onPageStarted, and request
     * threads read it.
     */
    volatile Uri mainUri;
    /**
     * Uptime in ms when the current timed load started. 0 means no timed load, which suppresses
     * error reports and load-time events.
     */
    long loadStartTime;
    /**
     * Last watchtime state seen. Every 'playing' ping posts work; any other state posts a stop
     * only when this was true.
     */
    private boolean playing;

    WebviewBrowserClient(final WebPage tab) {
        super("WebviewBrowserView");
        this.watchTimeTask = new WebviewBrowserClient$1(this);
        // Starts true so the first load is timed and reported.
        this.resumed = true;
        this.retryUrls = new HashSet<String>(1);
        this.requestCache = new TabCounterTask(tab, (byte) 0);
        this.tab = tab;
        this.refreshTurboState();
    }

    void startWatchTime(final long watchTimeStart) {
        UiThreads.init();
        // A session that is already open is left as it is, so repeated starts keep the original
        // start time. A new session posts an immediate event and schedules the timeout check.
        if (!this.watchTimeActive) {
            this.watchTimeActive = true;
            this.watchTimeStart = watchTimeStart;
            this.watchTimeLast = watchTimeStart;
            EventBus.post(TypedRequest.createImmediate(getCompressionType()));
            UiThreads.postDelayed(this.watchTimeTask, WebPage.timeoutMillis);
        }
    }

    private void handleWatchTime(final Uri uri) {
        // Runs from request interception, so only the playing flag is touched here; timing work is
        // posted to the UI thread with the uptime taken now. For example: after a pause,
        // state=playing posts a start, a second state=playing posts a refresh, and state=paused
        // posts a stop.
        if ("/api/stats/watchtime".equals(uri.getPath())) {
            final String queryParameterOrNull = UrlUtils.getQueryParameterOrNull(uri, "state");
            final long uptimeMillis = SystemClock.uptimeMillis();
            if ("playing".equals(queryParameterOrNull)) {
                final boolean startNew = !this.playing;
                this.playing = true;
                UiThreads.post(new WebviewBrowserClient$4(this, startNew, uptimeMillis));
            }
            else if (this.playing) {
                this.playing = false;
                UiThreads.post(new WebviewBrowserClient$5(this, uptimeMillis));
            }
        }
    }

    private void reportError(final WebView webView, final int n, final String s, final String s2) {
        // A cache miss (code -1) prompts at most once per accepted page start. A positive answer
        // goes through retryUrls, so the reload's form resubmission is sent without a second
        // prompt.
        if (n == -1 && "net::ERR_CACHE_MISS".equals(s)) {
            if (this.cacheMissRetried) {
                return;
            }
            this.cacheMissRetried = true;
            this.showPrompt(new WebviewBrowserClient$2(this, s2, webView));
        }
        else {
            // Errors are reported only while a timed load is running.
            final boolean b = this.loadStartTime > 0L;
            StatusCode statusCode = null;
            Label_0089: {
                // Maps error codes to statuses. -8 and -6 leave the switch and fall through to
                // VALUE_1; -9 gives VALUE_0, -7 gives VALUE_5, -2 gives VALUE_3 and -11 gives
                // VALUE_2. Any other code gives null, which is not reported.
                switch (n) {
                    default: {
                        statusCode = null;
                        break Label_0089;
                    }
                    case -8: {
                        break;
                    }
                    case -9: {
                        statusCode = StatusCode.VALUE_0;
                        break Label_0089;
                    }
                    case -6: {
                        break;
                    }
                    case -7: {
                        statusCode = StatusCode.VALUE_5;
                        break Label_0089;
                    }
                    case -2: {
                        statusCode = StatusCode.VALUE_3;
                        break Label_0089;
                    }
                    case -11: {
                        statusCode = StatusCode.VALUE_2;
                        break Label_0089;
                    }
                }
                statusCode = StatusCode.VALUE_1;
            }
            if (statusCode != null && b) {
                int id;
                if (this.tab.pendingNavigation != null) {
                    id = this.tab.pendingNavigation.data.slot;
                }
                else {
                    id = 0;
                }
                EventBus.post(ResourceLoadRequest.create(this.tab.webUiListener.getTab(), s2, statusCode, id, TurboManager.isEnabled()));
            }
            // Clearing the start time keeps onPageFinished from posting load-time events or a
            // page-load report for the failed load.
            this.loadStartTime = 0L;
            // Handles an unsupported-scheme error (-10) on a tab with no back history, for the URL
            // that tab shows. If the scheme is external and UrlRouter takes the URL, the tab is
            // closed and no error state is set.
            if (n == -10 && s2 != null && webView != null && !webView.canGoBack() && (webView.getUrl() == null || s2.equals(webView.getUrl())) && isExternalUrl(s2) && UrlRouter.handleUrl(s2, null)) {
                this.tab.getUiListener().getTab().close();
                return;
            }
            // With turbo on, errors -5, -6 and -7 during a timed load tell the router the failed
            // URL again.
            if (b && TurboManager.isEnabled()) {
                switch (n) {
                    case -7:
                    case -6:
                    case -5: {
                        this.tab.pageHost.router.onUrlChanged(this.tab, s2);
                        break;
                    }
                }
            }
            // Only these codes store the code as the tab's load state and put the page into error
            // state.
            switch (n) {
                case -14:
                case -12:
                case -8:
                case -7:
                case -6:
                case -5:
                case -2:
                case -1: {
                    this.tab.loadState = n;
                    NavigationRouter.setErrorState(this.tab, true);
                    break;
                }
            }
        }
    }

    /**
     * The same resubmit dialog serves cache misses and form resubmission; the listener receives
     * the user's choice.
     */
    private void showPrompt(final ChoiceListener promptListener) {
        this.tab.webUiListener.showDialog(new ChoiceDialogFactory(R.string.form_resubmit_title, R.string.form_resubmit_message, R.string.ok_button_label, R.string.form_resubmit_dont_resend, promptListener));
    }

    /**
     * A path that names a page rather than a file: no extension, or one of the page extensions.
     * For example "/a/b", "/index.html" and "/x.php" are page paths, "/song.mp3" is not.
     */
    static boolean isWebPagePath(final String path) {
        if (path == null) {
            return true;
        }
        final int slash = path.lastIndexOf('/');
        final int dot = path.lastIndexOf('.');
        // No extension here: either the last dot sits before the last slash, as in "/v1.2/list"
        // (dot 3, slash 5), or there is no dot at all.
        if (dot <= slash) {
            return true;
        }
        // A trailing dot, as in "/a.", gives an empty extension, which counts as a page.
        final String ext = path.substring(dot + 1).toLowerCase(Locale.US);
        return ext.isEmpty() || ext.equals("html") || ext.equals("htm") || ext.equals("xhtml")
                || ext.equals("php") || ext.equals("asp") || ext.equals("aspx") || ext.equals("jsp");
    }

    /**
     * Any scheme other than http, https, about, file or data counts as external, for example
     * mailto: URLs.
     */
    private static boolean isExternalUrl(final String s) {
        return !URLUtil.isHttpUrl(s) && !URLUtil.isHttpsUrl(s) && !URLUtil.isAboutUrl(s) && !URLUtil.isFileUrl(s) && !URLUtil.isDataUrl(s);
    }

    private boolean shouldLoadUrl(String s, final String s2) {
        // s is the page URL and s2 the target. Returning true means the web view does not load s2.
        // s is reused to hold the URL to load, or null when something else took the navigation.
        if (this.tab.engineMode != PageMode.WebviewTurbo) {
            if (UrlRouter.handleUrlInPage(s2, s, this.tab.getUiListener().getTab())) {
                return true;
            }
            // External schemes go to UrlRouter; if it declines, the web view loads the URL itself.
            if (isExternalUrl(s2)) {
                if (!UrlRouter.handleUrl(s2, s)) {
                    s = s2;
                }
                else {
                    s = null;
                }
            }
            else if (!this.tab.getUiListener().shouldOverrideUrlLoading(s2, s, true, true, false)) {
                boolean handled;
                if (s2 != null && !isWebPagePath(Uri.parse(s2).getPath())) {
                    // A media file is downloaded (the user confirms first) instead of loading in
                    // the web view.
                    if (MediaFormatResolver.getInstance().isSupportedUriWithMime(s2, null)
                            || MediaFormatResolver.getInstance().isSupportedUri(s2)) {
                        final ExternalRequest builder = new ExternalRequest(s2);
                        builder.referrer = this.tab.webView.getUrl();
                        builder.userAgent = this.tab.webView.getSettings().getUserAgentString();
                        AppContext.getDownloadManager().start(builder.build(), true, this.tab);
                        handled = true;
                    }
                    else {
                        handled = false;
                    }
                }
                else {
                    handled = false;
                }
                if (!handled) {
                    s = s2;
                }
                else {
                    s = null;
                }
            }
            else {
                s = null;
            }
            // mainUri is set to the target before the web view starts loading it.
            if (s != null) {
                this.updateUri(s);
                return false;
            }
            return true;
        }
        else {
            // In turbo mode, the web view does not load FTP, external or supported media URLs, and
            // nothing else is done with them here. Every other URL is loaded.
            if (!UrlUtils.isFtp(s2) && !isExternalUrl(s2) && !MediaFormatResolver.getInstance().isSupportedUriWithMime(s2, null) && !MediaFormatResolver.getInstance().isSupportedUri(s2)) {
                s = s2;
            }
            else {
                s = null;
            }
            if (s != null) {
                this.updateUri(s);
                return false;
            }
            return true;
        }
    }

    private void updateUri(final String s) {
        // When FeatureChecks extracts a page from the URL, mainUri is cleared instead.
        if (FeatureChecks.extractOperaPage(s) == null) {
            Uri mainUri;
            if (s != null) {
                mainUri = Uri.parse(s);
            }
            else {
                mainUri = null;
            }
            this.mainUri = mainUri;
            return;
        }
        this.mainUri = null;
    }

    private void notifyTurboMainUrl(final String s) {
        // The volatile field is read once, so the null check and the posted task see the same
        // value. The send is posted because this runs on request threads.
        final Uri mainUri = this.mainUri;
        if (mainUri != null) {
            UiThreads.post(new WebviewBrowserClient$6(this, s, mainUri));
        }
    }

    private void setActive(final boolean active) {
        // Only a change notifies the UI and schedules the tab's deferred task; a repeated call
        // with the same value does nothing.
        if (this.active != active) {
            this.active = active;
            this.tab.webUiListener.setLoading(this.active);
            this.tab.scheduleDeferredTask();
        }
    }

    /**
     * Clears per-load state so the next page start counts as a new load; resumed decides whether
     * that load is timed.
     */
    final void reset(final boolean resumed) {
        this.resumed = resumed;
        this.startUrl = null;
        this.loadStartTime = 0L;
        this.completionState = 0;
        WebPage.clearNavigationReason(this.tab);
        this.tab.pendingNavigation = null;
        this.tab.pendingRequestId = -1L;
    }

    final void refreshTurboState() {
        // Interception is enabled only when WebPage.debugEnabled is set, the tab is in
        // WebviewDirect mode and ad blocking is on. When debugEnabled is false, the current value
        // is kept.
        if (!WebPage.debugEnabled) {
            return;
        }
        if (this.tab.engineMode == PageMode.WebviewDirect && AppInitializer.getSettingsManager().isAdBlockingEnabled()) {
            if (!this.interceptEnabled) {
                // WebPage.fixApplied guards Lazy.start on the shared pool, so the start is skipped
                // once the flag is set.
                if (!WebPage.fixApplied) {
                    WebPage.markFixApplied();
                    Lazy.start(WebPage.sharedPool);
                }
                this.interceptEnabled = true;
            }
        }
        else if (this.interceptEnabled) {
            this.interceptEnabled = false;
        }
    }

    final void finishWatchTime(final boolean b) {
        UiThreads.init();
        if (this.watchTimeActive) {
            final long uptimeMillis = SystemClock.uptimeMillis();
            final long n = uptimeMillis - this.watchTimeLast;
            // Ends the session when forced, or when no event came within WebPage.timeoutMillis;
            // the stop time is now, not the last event. Otherwise the check re-posts itself for
            // the rest of the timeout. For example, a 30000 ms timeout with the last event 10000
            // ms ago re-runs in 20000 ms.
            if (b || n >= WebPage.timeoutMillis) {
                this.stopWatchTime(uptimeMillis);
            }
            else {
                UiThreads.postDelayed(this.watchTimeTask, WebPage.timeoutMillis - n);
            }
        }
    }

    void stopWatchTime(final long n) {
        UiThreads.init();
        if (this.watchTimeActive) {
            this.watchTimeActive = false;
            // Posts the session length. For example, a start at 1000 and a stop at 46000 report
            // 45000 ms.
            EventBus.post(TypedRequest.createWithDelay(getCompressionType(), n - this.watchTimeStart));
        }
    }

    private static CompressionMode2 getCompressionType() {
        CompressionMode2 compressionType;
        if (TurboManager.isEnabled()) {
            compressionType = CompressionMode2.TURBO;
        }
        else {
            compressionType = CompressionMode2.NO_COMPRESSION;
        }
        return compressionType;
    }

    @Override
    public final void doUpdateVisitedHistory(final WebView webView, final String s, final boolean b) {
        WebPage.updateTurboActive(this.tab, false);
        if (UrlUtils.isFacebookUrl(s)) {
            AppContext.ensureReady();
            PrivacyPolicy.recordVisit(this.tab.webUiListener.getTab(), s);
        }
        // YouTube history updates post one default event each time the URL key changes. A
        // non-YouTube URL clears the stored URL, so returning to the same video posts again.
        if (UrlUtils.isYoutube(s)) {
            if (this.lastVisitedUrl == null || !UrlUtils.isSameUrlKey(this.lastVisitedUrl, s)) {
                this.lastVisitedUrl = s;
                EventBus.post(TypedRequest.createDefault(getCompressionType()));
            }
        }
        else {
            this.lastVisitedUrl = null;
        }
    }

    @Override
    public final void onFormResubmission(final WebView webView, final Message message, final Message message2) {
        // message is the don't-resend message and message2 the resend one. A URL taken from
        // retryUrls is resent at once and removed, so a later resubmission prompts again.
        if (this.retryUrls.remove(webView.getUrl())) {
            message2.sendToTarget();
        }
        else {
            this.showPrompt(new WebviewBrowserClient$8(this, message2, message));
        }
    }

    @Override
    public final void onLoadResource(final WebView webView, final String str) {
        if (TextUtils.isEmpty((CharSequence)str)) {
            return;
        }
        // Local archive resources update navigation state and skip the checks below.
        if (WebPage.isLocalArchiveUrl(str)) {
            this.tab.navigationState.update(true, str);
            return;
        }
        final Uri mainUri = this.mainUri;
        if (mainUri != null && str.equals(mainUri.toString())) {
            return;
        }
        final String url = webView.getUrl();
        // When an https page loads a resource that is not https, data or about, the page URL is
        // added once to WebPage.trustedUrls. The fix script is injected only when mainUri is null.
        if (URLUtil.isHttpsUrl(url) && !WebPage.trustedUrls.contains(url) && !URLUtil.isHttpsUrl(str) && !URLUtil.isDataUrl(str) && !URLUtil.isAboutUrl(str)) {
            WebPage.trustedUrls.add(url);
            if (mainUri == null) {
                WebPage.injectFixScript(this.tab);
            }
        }
    }

    @Override
    public final void onPageCommitVisible(final WebView webView, final String s) {
        NavigationRouter.setErrorState(this.tab, WebPage.hasLoadState(this.tab));
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        if (this.pageStarted || !this.tab.webUiListener.isInteractive()) {
            WebPage.injectMediaScript(this.tab);
            WebPage.clearRestoreList(this.tab);
            final FileUploadHook contentLoader = this.tab.contentLoader;
            if (FileUploadHook.hookEnabled) {
                final PullWebView pageView = contentLoader.tab.webView;
                if (!UrlUtils.isInternalUiUrl(pageView.getUrl())) {
                    UiThreads.init();
                    // The upload hook script is read from resources once and kept in a static
                    // field; internal UI pages do not get it.
                    if (FileUploadHook.script == null) {
                        FileUploadHook.script = FileUtils2.readRawResource(pageView.getContext(), R.raw.file_upload_hook);
                    }
                    pageView.runJavascript(FileUploadHook.script);
                }
            }
            this.tab.injectMediaHandler(url);
            WebPage.applyTurboScript(this.tab);
            if (this.tab.jsBridge != null && this.tab.webView.getUrl() != null) {
                this.tab.jsBridge.injectScript(this.tab.webView.getUrl());
            }
            // Load-time events go out only for a timed load: the loaded stage once (raising the
            // stage to 2), then the total time since the start.
            if (this.loadStartTime > 0L) {
                if (this.tab.pageClient.loadStage < 2) {
                    this.tab.pageClient.loadStage = 2;
                    EventBus.post(new IndexedTimestamp(TimestampKind.STAGE_LOADED, SystemClock.uptimeMillis() - this.tab.pageClient.loadStartTime));
                }
                EventBus.post(new IndexedTimestamp(TimestampKind.LOAD_COMPLETE, SystemClock.uptimeMillis() - this.loadStartTime));
            }
            boolean tabModeSwitch;
            // A page that asked for omfa:epm (isEpmRequested) in WebviewDirect mode is reloaded
            // after cleanup, so the page runs through the direct path.
            if (this.isEpmRequested()) {
                if (this.tab.engineMode == PageMode.WebviewDirect) {
                    tabModeSwitch = true;
                }
                else {
                    tabModeSwitch = false;
                    this.tab.pageHost.router.onUrlChanged(this.tab, this.tab.webView.getUrl());
                }
            }
            else {
                tabModeSwitch = false;
                // The page load is reported only when there is a URL, the start was resumed (not a
                // reload) and the load was timed.
                if (this.tab.webView.getUrl() != null && this.resumed && this.loadStartTime > 0L) {
                    final long uptimeMillis = SystemClock.uptimeMillis();
                    WebPage.reportPageLoad(this.tab, this.tab.webView.getUrl(), uptimeMillis - this.loadStartTime);
                }
            }
            // reset(true) runs before any reload below, so the reload begins as a new, timed load.
            this.reset(true);
            final NavigationState navigationState = this.tab.navigationState;
            navigationState.finishedUrl = navigationState.currentUrl;
            navigationState.update(false, null);
            if (navigationState.finishedUrl != null && AppState.getInstance().isEnabled()) {
                TaskScheduler.schedule(new NavigationState$1(navigationState), 32768);
            }
            WebPage.updateTurboActive(this.tab, false);
            this.setActive(false);
            WebPage.injectFixScript(this.tab);
            // Releases the gate that was blocked at the first page start of this load.
            this.tab.loadGate.unblock();
            // A mode switch reloads now and skips setting error state for the page being replaced.
            if (tabModeSwitch) {
                this.tab.reload();
                return;
            }
            NavigationRouter.setErrorState(this.tab, WebPage.hasLoadState(this.tab));
        }
    }

    @Override
    public final void onPageStarted(final WebView webView, final String loading, final Bitmap bitmap) {
        super.onPageStarted(webView, loading, bitmap);
        this.tab.loadState = 0;
        this.tab.clearPendingItems();
        // b is true for regular pages: ones that FeatureChecks extracts no page from and that are
        // not internal UI URLs.
        boolean b = FeatureChecks.extractOperaPage(loading) == null && !UrlUtils.isInternalUiUrl(loading);
        if (this.expectedExternal != null && this.expectedExternal.booleanValue() != b) {
            return;
        }
        this.expectedExternal = null;
        this.previousUrl = this.pendingUrl;
        this.pendingUrl = null;
        this.pageStarted = true;
        this.cacheMissRetried = false;
        // While restoring, the history cache is matched to the web view's back-forward list. If
        // the sizes are equal, the entries are kept and their URLs refreshed; otherwise the cache
        // is rebuilt from the list. Then the index is posted and the restoring flag cleared.
        if (this.tab.restoringState) {
            final WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
            final HistoryCache historyCache = this.tab.historyCache;
            if (copyBackForwardList.getSize() == historyCache.entries.size()) {
                for (int i = 0; i < copyBackForwardList.getSize(); ++i) {
                    final HistoryEntry historyEntry = historyCache.entries.get(i);
                    if (historyEntry != null) {
                        historyEntry.url = copyBackForwardList.getItemAtIndex(i).getUrl();
                    }
                }
            }
            else {
                historyCache.entries.clear();
                for (int j = 0; j < copyBackForwardList.getSize(); ++j) {
                    historyCache.addEntry(copyBackForwardList.getItemAtIndex(j), j);
                }
            }
            EventBus.post(new IndexHolder(historyCache.buildIndex(copyBackForwardList)));
            WebPage.onHistoryChanged(this.tab, false);
            WebPage.clearRestoring(this.tab);
        }
        if (!this.tab.pageHost.active) {
            CookieSyncManager.getInstance().resetSync();
        }
        // Navigation ends any open watch-time session at once.
        this.finishWatchTime(true);
        WebPage.updateTurboActive(this.tab, !b);
        final NavigationState navigationState = this.tab.navigationState;
        navigationState.finishedUrl = null;
        if (WebPage.isLocalArchiveUrl(loading)) {
            navigationState.update(true, navigationState.currentUrl);
        }
        boolean b2 = false;
        // b2 marks the first start of a load; later starts in the same load find startUrl already
        // set.
        if (this.startUrl == null) {
            b2 = true;
        }
        if (b2) {
            this.tab.loadGate.block();
        }
        // A new navigation session gets a random slot, which error reports and turbo load reports
        // carry.
        if (this.tab.pendingNavigation == null) {
            this.tab.pendingNavigation = new EventSession(loading, WebPage.random.nextInt());
        }
        WebPage.reportTurboLoad(loading, this.tab.navigationReason, this.tab.pendingNavigation.data.slot);
        Label_0399: {
            // Timing starts on any reload start, which also clears resumed so no page-load report
            // follows. It also starts on the first start of a resumed load of a regular page.
            // Otherwise loadStartTime is left as it was.
            if (this.tab.reloadPending) {
                this.resumed = false;
            }
            else if (!b2 || !this.resumed || !b) {
                break Label_0399;
            }
            this.loadStartTime = SystemClock.uptimeMillis();
        }
        this.loadStage = 0;
        WebPage.markInsecureIfHttp(this.tab, loading);
        final boolean reloadPending = this.tab.reloadPending;
        WebPage.clearReloadPending(this.tab);
        if (this.startUrl == null) {
            this.startUrl = loading;
        }
        String url;
        if (this.blankPending) {
            if (webView.getUrl() != null) {
                url = webView.getUrl();
            }
            else {
                url = "about:blank";
            }
            this.blankPending = false;
        }
        else {
            url = loading;
        }
        // With no back or forward history this is the first page, so mainUri is set from the shown
        // URL.
        if (!webView.canGoBack() && !webView.canGoForward()) {
            this.mainUri = Uri.parse(url);
        }
        this.tab.notifyUrlChanged(url);
        // On pre-KitKat devices, the first interactive, non-reload start skips turning the loading
        // indicator on; every later start turns it on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !this.sdkWorkaround && this.tab.webUiListener.isInteractive() && !reloadPending) {
            this.sdkWorkaround = true;
        }
        else {
            this.setActive(true);
        }
        this.tab.webView.onPullReset();
        final NavigationRouter router = this.tab.pageHost.router;
        router.notifyPageStart(loading, !b || WebPage.isLocalArchiveUrl(loading));
        if (this.tab.jsBridge != null && this.tab.navigationReason == null) {
            this.tab.jsBridge.firePageLoadStarted();
        }
        // Visits are recorded only for foreground tabs and not for reloads, and only for link
        // navigations or those with no reason.
        if (this.tab.inForeground && !reloadPending && (this.tab.navigationReason == OpenSource.Link || this.tab.navigationReason == null)) {
            AppContext.getHistoryService().recordVisit(url, this.tab.lastUrl);
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        this.reportError(webView, n, s, s2);
        super.onReceivedError(webView, n, s, s2);
    }

    @Override
    @TargetApi(23)
    public final void onReceivedError(final WebView webView, final WebResourceRequest request, final WebResourceError webResourceError) {
        // Only main-frame errors for the web view's original URL are reported, so failed
        // subresources leave the page state unchanged.
        if (request.isForMainFrame() && TextUtils.equals(request.getUrl().toString(), webView.getOriginalUrl())) {
            this.reportError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), request.getUrl().toString());
        }
        super.onReceivedError(webView, request, webResourceError);
    }

    @Override
    public final void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler httpAuthHandler, final String s, final String s2) {
        // The host argument s is the key that WebviewBrowserClient$7 stores credentials under. The
        // prompt's last flag is false for private tabs.
        this.tab.webUiListener.showDialog(new LoginPrompt(s, s2, null, new WebviewBrowserClient$7(this, s, httpAuthHandler), this.tab.privacyMode != BrowsingMode.Private));
    }

    @Override
    public final void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
        // The page URL is taken from mainUri, then the web view's URL, then startUrl.
        final Uri mainUri = this.mainUri;
        String s;
        if (mainUri != null) {
            s = mainUri.toString();
        }
        else {
            s = null;
        }
        String url;
        if ((url = s) == null) {
            url = webView.getUrl();
        }
        String startUrl;
        if ((startUrl = url) == null) {
            startUrl = this.startUrl;
        }
        boolean b = false;
        // The error is cancelled without a prompt when the page URL is plain http, or when the
        // error URL is known and has a different URL key from the page. An error for the page's
        // own URL, or one with no page URL, shows the warning sheet.
        Label_0066: {
            if (startUrl == null || !URLUtil.isHttpUrl(startUrl)) {
                final String url2 = sslError.getUrl();
                if (startUrl == null || url2 == null || UrlUtils.isSameUrlKey(url2, startUrl)) {
                    break Label_0066;
                }
            }
            b = true;
        }
        EventBus.post(new SslErrorEvent());
        if (b) {
            sslErrorHandler.cancel();
        }
        else {
            this.tab.webUiListener.showSheet(SecurityWarningSheet.createParams(new WebviewBrowserClient$3(this, sslError, sslErrorHandler), sslError));
        }
        // Runs for every SSL error, whichever branch was taken.
        WebPage.trustCertificate(this.tab, sslError.getCertificate());
    }

    @Override
    public final void onScaleChanged(final WebView webView, final float n, final float zoomScale) {
        this.tab.zoomScale = zoomScale;
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest request) {
        // Runs on request threads, and the watch-time and turbo steps happen before any filtering.
        Uri url = request.getUrl();
        if (UrlUtils.isYoutubeUri(url)) {
            this.handleWatchTime(url);
        }
        this.notifyTurboMainUrl(url.toString());
        int n = 0;
        final String s = request.getRequestHeaders().get("Accept");
        if (s != null) {
            if (s.startsWith("text/css")) {
                n = 8;
            }
            else if (s.startsWith("image/")) {
                n = 4;
            }
            else if (s.startsWith("video/") || s.startsWith("audio/")) {
                n = 16384;
            }
            else if (s.startsWith("text/html")) {
                n = 32;
            }
            else if (s.equals("*/*") && url.getPath() != null && url.getPath().endsWith(".js")) {
                n = 2;
            }
        }
        // Ad-opened tabs bypass filtering. Filter state is reused per thread through the pool and
        // a per-loader ParserState.
        if (this.interceptEnabled && this.tab.navigationReason != OpenSource.Ad) {
            final HostRuleLoader hostRuleLoader = WebPage.sharedPool.get();
            final Uri mainUri = this.mainUri;
            ParserState requestInfo = hostRuleLoader.parserState.get();
            requestInfo.typeMask = n;
            String requestUrl = url.toString();
            // URLs longer than 2048 characters are cut and parsed again, so matching and the host
            // both use the first 2048 characters.
            if (requestUrl.length() > 2048) {
                requestUrl = requestUrl.substring(0, 2048);
                url = Uri.parse(requestUrl);
            }
            if (TextUtils.isEmpty(url.getHost())) {
                requestInfo = null;
            }
            else {
                requestInfo.url = new ByteString(requestUrl);
                requestInfo.documentHost = HostRuleLoader.pathFromUrl(requestUrl, url);
                final String requestHost = url.getHost().toLowerCase(Locale.US);
                final ByteString requestHostKey = new ByteString(requestHost);
                HostRuleLoader.collectDomainSuffixes(requestInfo.hosts, requestHostKey, true);
                // With a page host, the request is marked third-party when it belongs to a
                // different site, and the page's domain suffixes are used. Without one, the
                // request's own suffixes stand in and it counts as first-party.
                if (mainUri != null && !TextUtils.isEmpty(mainUri.getHost())) {
                    final String pageHost = mainUri.getHost().toLowerCase(Locale.US);
                    requestInfo.thirdParty = HostRuleLoader.isDifferentSite(pageHost, requestHost);
                    HostRuleLoader.collectDomainSuffixes(requestInfo.suffixes, new ByteString(pageHost), true);
                }
                else {
                    requestInfo.thirdParty = false;
                    requestInfo.suffixes.clear();
                    requestInfo.suffixes.addAll(requestInfo.hosts);
                }
                requestInfo.pathSet.clear();
                for (final ByteString domain : requestInfo.suffixes) {
                    final HashSet<ByteString> negatedPageDomains = requestInfo.pathSet;
                    // Same domain prefixed with '~'
                    final byte[] bytes = new byte[domain.bytes.length + 1];
                    bytes[0] = 126;
                    System.arraycopy(domain.bytes, 0, bytes, 1, domain.bytes.length);
                    negatedPageDomains.add(new ByteString(bytes));
                }
                // WILDCARD is added only after the '~' copies are made, so it has no '~'
                // counterpart.
                requestInfo.suffixes.add(HostRuleLoader.WILDCARD);
                requestInfo.hosts.add(HostRuleLoader.WILDCARD);
                HostRuleLoader.collectHostSuffixes(requestInfo.typeSet, requestInfo.url);
                HostRuleLoader.collectHostSuffixes(requestInfo.origins, requestInfo.documentHost);
                if (hostRuleLoader.exceptionRules != null) {
                    HostRuleLoader.collectDomainSuffixes(requestInfo.exceptions, requestHostKey, true);
                    requestInfo.exceptionOnly = hostRuleLoader.exceptionRules.matches(requestInfo);
                }
                else {
                    requestInfo.exceptionOnly = false;
                }
            }
            // Whitelist rules (plain, then glob) win. Otherwise a blacklist match (plain, then
            // glob) blocks the request. With no match, or no ParserState, the request goes
            // through.
            boolean allowed = false;
            if (requestInfo != null) {
                final RuleEntry whitePlain = hostRuleLoader.rulesByType.get(RuleType.WHITE_PLAIN);
                boolean whitelisted;
                if (whitePlain != null && whitePlain.matches(requestInfo)) {
                    whitelisted = true;
                }
                else {
                    final RuleEntry whiteGlob = hostRuleLoader.rulesByType.get(RuleType.WHITE_GLOB);
                    whitelisted = whiteGlob != null && whiteGlob.matches(requestInfo);
                }
                if (!whitelisted) {
                    final RuleEntry blackPlain = hostRuleLoader.rulesByType.get(RuleType.BLACK_PLAIN);
                    boolean blacklisted;
                    if (blackPlain != null && blackPlain.matches(requestInfo)) {
                        blacklisted = true;
                    }
                    else {
                        final RuleEntry blackGlob = hostRuleLoader.rulesByType.get(RuleType.BLACK_GLOB);
                        blacklisted = blackGlob != null && blackGlob.matches(requestInfo);
                    }
                    if (!blacklisted) {
                        allowed = true;
                    }
                }
                else {
                    allowed = true;
                }
            }
            else {
                allowed = true;
            }
            // A blocked image gets a blank WebP image and any other type an empty response;
            // requestCache is scheduled in both cases.
            if (!allowed) {
                this.requestCache.schedule();
                if ((n & 0x4) == 0x4) {
                    return new WebResourceResponse("image/webp", null, new ByteArrayInputStream(WebPage.blankImageBytes));
                }
                return WebPage.emptyResponse;
            }
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        // Only watch time and the turbo notification run here; no host-rule filtering is applied.
        if (UrlUtils.isYoutube(s)) {
            this.handleWatchTime(Uri.parse(s));
        }
        this.notifyTurboMainUrl(s);
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request) {
        // Both variants decide with the web view's current URL as the page and the requested URL
        // as the target.
        return this.shouldLoadUrl(webView.getUrl(), request.getUrl().toString());
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        return this.shouldLoadUrl(webView.getUrl(), s);
    }
}
