/*
 * Runs one browser tab: it turns load requests into loads in a page view, tracks the committed
 * history entry, and keeps per-entry state (a built-in page, the search behind it, saved engine
 * state, article details and read-report settings) in a SparseArray keyed by history entry id. A
 * load goes through load, performRequest and updatePageMode, which builds a separate pending view
 * whenever the resolved page mode needs another engine or enters or leaves Reader. The page view
 * then calls back through TabController (onNavigationCommitted, setLoading, onResourceCounts,
 * shouldOverrideUrlLoading), and the tab updates its fields and posts events on EventBus. The view
 * and the saved history live in the TabSession, so most methods go through getOrCreateView, which
 * needs a NavigationHost set first. The same state drives switching between an article's original
 * and alternate url, preloading the original, permission prompts, screenshots and saving the tab
 * as a TabState2.
 */
package unnamed;

import android.icu.text.IDNA;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.opera.android.LoadingView;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.custom_views.PullSpinner;
import com.opera.android.search.NewSearchBar;
import com.opera.android.settings.SettingsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves three roles at once: the listener the page view reports to (TabController), the listener
 * a built-in Page reports title changes to (LabelListener), and the Tab the rest of the browser
 * drives.
 */
public final class TabImpl implements TabController, LabelListener, Tab {
    /**
     * Created lazily by setUrl on the first host it converts, then shared by every tab.
     */
    private static IDNA idnaInstance;
    /**
     * Hosts of the alternate urls of every Details seen, from restored entries and from load;
     * static, so shared by all tabs, and entries are only ever added. resolvePageMode picks Reader
     * for these hosts, and setUrl, prepareHistory and createAlternateHistory use them to tell an
     * alternate url from an original.
     */
    private static final Set<String> readerUrls = new HashSet<String>();
    /**
     * Set by navigateHistory when the target entry is not a built-in page url; cleared when a
     * navigation commits or loading stops.
     */
    private boolean hasPendingNavigation;
    /**
     * The search made by search(); onNavigationCommitted and setUrl match its url against the
     * committed or shown url to keep it active.
     */
    private SearchSuggestion pendingSearch;
    private boolean captivePortal;
    /**
     * Details handed to load, kept until the next commit to a different entry moves them into that
     * entry's record; stop, reload and history navigation drop them.
     */
    private Details pendingPageInfo;
    /**
     * Built by toggleAlternate while a load with details is in flight; setLoadingState posts it
     * once loading turns false, and load clears it.
     */
    private DeferredLoadTask pendingLoader;
    private boolean wasShowingAlternate;
    private PullSpinner pullSpinner;
    /**
     * Highest entry index committed so far; onNavigationCommitted treats an index at or below it
     * as history navigation rather than a new page.
     */
    int maxHistoryIndex;
    private boolean articleReported;
    boolean paused;
    NavigationHost navigationHost;
    boolean marked;
    public long lastNavigationTime;
    public boolean newPage;
    /**
     * The built-in Page of the current entry, if it has one; while set, it is the title source and
     * this tab is its listener.
     */
    Page activeHandler;
    boolean visible;
    /**
     * Index of the committed entry; the key getDetails, getSearch and the other per-entry getters
     * are read with for the current page.
     */
    private int currentIndex;
    /**
     * The address shown before the last load started; setLoading(false) puts it back unless a
     * commit cleared it, so a load that stops without committing leaves the old address shown.
     */
    private String restoreUrl;
    /**
     * The latest load request; it survives until a commit for another url, and while unhandled it
     * is replayed when the tab becomes visible.
     */
    RequestInfo pendingRequest;
    private boolean saveDisabled;
    boolean loading;
    int loadedCount;
    int totalCount;
    /**
     * Reset to 0 whenever loading starts; addToPageCounter adds to it.
     */
    private int pageCounter;
    /**
     * Weak, so the tab does not keep the loading view alive; only set while a host is attached.
     */
    WeakReference<LoadingView> loadingViewRef;
    /**
     * A view being built for a different page mode; while set, getActiveView returns it, and this
     * tab's own setLoading and onResourceCounts ignore reports until commitPendingView swaps it
     * in.
     */
    TabContentView pendingView;
    /**
     * A hidden view that loads an article's original url ahead of time (preloadOriginal);
     * commitPreloadedView swaps it in when that url is requested.
     */
    private TabContentView preloadedView;
    /**
     * Per-entry records keyed by history entry id; rebuildRecords replaces the whole array so ids
     * no longer in history drop out.
     */
    private SparseArray<TabStateRecord> records = new SparseArray<TabStateRecord>();
    /**
     * The url shown to the user, normalized; empty for internal files and for alternate urls that
     * setUrl hides.
     */
    String normalizedUrl = "";
    /**
     * The committed page url, never null ("" when unknown).
     */
    String pageUrl = "";
    /**
     * The original url reported with the last commit (getReferrer returns it).
     */
    private String previousUrl = "";
    private String searchText = "";
    /**
     * Restored from the saved referrer; cleared on the first commit of a new entry and compared in
     * isInitialUrl.
     */
    String initialUrl = "";
    String pageTitle = "";
    private int textZoom = TextZoomLevel.DEFAULT;
    /**
     * Start times and highest progress of the current load, reported as a timing event by
     * restartLoadTimer.
     */
    private final ProgressTracker progressTracker = new ProgressTracker();
    /** The tab was opened for a url that another app sent. */
    public boolean external;
    /** The security level the page reported, or -1 before it reports one. */
    private int securityLevel = -1;
    /**
     * Holds the object set by setExtra under key 1.
     */
    private final SparseArray<Object> extras = new SparseArray<Object>();
    /**
     * True while a screenshot started by setLoading is running; cleared when a navigation commits.
     */
    boolean captureInProgress = false;
    /**
     * True while a retry of a skipped screenshot is posted, so at most one retry is queued.
     */
    boolean captureRetryScheduled = false;
    private int themeColor = NetworkStateNotifier.getDefaultColor();
    /**
     * Permission dialogs still open for this tab; every url change dismisses them.
     */
    private final List<PermissionDialogRequest> permissionRequests = new ArrayList<PermissionDialogRequest>();
    // Retries the screenshot request that was skipped while another one was running.
    private final Runnable hideDelayRunnable = new Runnable() {
        @Override
        public void run() {
            TabImpl.this.captureRetryScheduled = false;
            TabImpl.this.sessionHolder.requestScreenshot((ResultListener2) null);
        }
    };
    /**
     * Restored from the saved session id, or taken fresh from BrowserFragment for a new window.
     */
    private final int tabId;
    private SearchSuggestion activeSearch;
    /**
     * Owns the current page view, the saved history used while there is no view, and the page and
     * browsing modes.
     */
    final TabSession sessionHolder;
    /**
     * Holds the thumbnail caches and the flush task that onScreenshotCaptured fills.
     */
    final TabCallback browserCallbacks;

    /**
     * Rebuilds a tab from a saved TabState2 without creating a view; setNavigationHost and
     * getOrCreateView do that later.
     */
    public TabImpl(final BrowsingMode browsingMode, final Persistable persistable, final TabCallback browserCallbacks) {
        final TabState2 tab = (TabState2) persistable;
        final PageUrl pageUrl = tab.currentEntry();
        this.setPageUrl(pageUrl.url);
        this.setPageTitle(pageUrl.title);
        if (pageUrl.url != null && pageUrl.url.startsWith("file://")) {
            final String dataDir = FileUtils2.canonicalPath(AppContext.getContext().getApplicationInfo().dataDir);
            if (FileUtils2.canonicalPath(pageUrl.url.substring(7)).startsWith(dataDir)) {
                this.setNormalizedUrl("");
            }
            else {
                this.setNormalizedUrl(pageUrl.url);
            }
        }
        else {
            this.setNormalizedUrl(pageUrl.url);
        }
        this.tabId = tab.sessionId;
        this.initialUrl = tab.referrer;
        // Records are keyed by position i, matching the ids createHistory gives the restored
        // entries, so per-entry data lines up with history.
        for (int i = 0; i < tab.entries.size(); ++i) {
            final PageUrl pageUrl2 = tab.entries.get(i);
            if (pageUrl2.hasSearch()) {
                this.getOrCreateRecord(i).search = pageUrl2.search;
                if (tab.currentIndex == i) {
                    this.activeSearch = pageUrl2.search;
                }
            }
            this.getOrCreateRecord(i).engineData = pageUrl2.engineData;
            if (pageUrl2.details != null) {
                // Registers the alternate host so resolvePageMode opens this entry in Reader mode
                // again after a restart.
                TabImpl.readerUrls.add(UrlUtils.getHost(pageUrl2.details.alternateUrl));
                this.getOrCreateRecord(i).details = pageUrl2.details;
            }
            this.getOrCreateRecord(i).article = pageUrl2.article;
        }
        this.sessionHolder = new TabSession(this, browsingMode, this.createHistory(tab));
        this.browserCallbacks = browserCallbacks;
    }

    /**
     * Wraps a view that already exists, such as one a page opened as a new window; the tab gets a
     * fresh id and no saved history.
     */
    public TabImpl(final TabContentView view, final TabCallback browserCallbacks) {
        this.tabId = BrowserFragment.nextTabId();
        this.sessionHolder = new TabSession(this);
        this.browserCallbacks = browserCallbacks;
        this.sessionHolder.setView(view);
        // The page view made for this tab (or for a page's new window) tells this tab of its loads.
        if (view != null) {
            view.setUiListener(this);
        }
    }

    /**
     * Builds a view for the given mode and moves the history into it: the current engine's
     * per-entry state is stored first, then the history is restored with reader urls mapped back
     * for non-Reader modes, and records are rebuilt against the entries the new view reports.
     */
    private TabContentView createView(final PageMode pageMode, final EntryList entryList, final TabController controller) {
        final TabContentView view = this.navigationHost.createEngine(pageMode, this.getBrowseMode());
        final boolean hasEntries = entryList.size() > 0;
        if (hasEntries) {
            this.saveEngineStates(this.sessionHolder.getPageMode(true), entryList);
            view.restoreHistory(this.prepareHistory(pageMode, entryList), this.maxHistoryIndex);
        }
        view.setUiListener(controller);
        if (hasEntries) {
            this.rebuildRecords(view.getHistory(false));
        }
        // Only a shown tab with a web view engine updates TurboManager.
        if (this.visible && pageMode.engine == EngineType.Webview) {
            TurboManager.updateForWebView(this.getTabHost(), true);
        }
        return view;
    }

    /**
     * Returns a live wrapper: each get applies the transform to the underlying entry, and every
     * other call goes straight to the wrapped list, so nothing is copied and later changes to the
     * list show through.
     */
    private static EntryList transformEntries(final EntryList list, final EntryTransform transform) {
        return new EntryList() {
            @Override
            public int size() {
                return list.size();
            }

            @Override
            public CachedResource get(final int index) {
                return transform.apply(list.get(index));
            }

            @Override
            public int getPosition() {
                return list.getPosition();
            }

            @Override
            public boolean prune() {
                return list.prune();
            }

            @Override
            public void clear() {
                list.clear();
            }

            @Override
            public boolean hasPendingEntry() {
                return list.hasPendingEntry();
            }
        };
    }

    /**
     * Gives restored entries ids 0 to size-1 and sets maxHistoryIndex to the last one, so
     * re-committing any restored entry counts as history navigation; with 3 entries it becomes 2,
     * and a commit at index 3 is a new page.
     */
    private EntryList createHistory(final TabState2 tabState2) {
        final int size = tabState2.entries.size();
        final List<CachedResource> list = new ArrayList<CachedResource>(size);
        for (int i = 0; i < size; ++i) {
            final PageUrl pageUrl = tabState2.entries.get(i);
            list.add(new SimpleCachedResource(i, pageUrl.title, pageUrl.url, null, true));
        }
        this.maxHistoryIndex = size - 1;
        return new ArrayEntryList(list, tabState2.currentIndex);
    }

    /**
     * Returns the entry's page if its record has one; otherwise creates one only for a built-in
     * page uri, using the host's factory for that uri or the default factory, and stores and
     * attaches it. Returns null for ordinary web urls.
     */
    private Page getOrCreatePage(final int n, final String s) {
        final Uri parse = Uri.parse(s);
        Page page = this.getPage(n);
        if (page == null && UrlUtils.isPageUri(parse)) {
            PageFactory factory = this.navigationHost.getPageFactory(parse);
            if (factory == null) {
                factory = this.navigationHost.getDefaultPageFactory();
            }
            page = factory.createPage(parse, this.getBrowseMode() == BrowsingMode.Private);
            this.getOrCreateRecord(n).page = page;
            this.navigationHost.attachPage(page);
        }
        return page;
    }

    /**
     * Destroys any earlier pending view and posts loading false for it before building the new
     * one, which reports through a PendingViewController instead of this tab.
     */
    private void replacePendingView(final PageMode pageMode, final EntryList list) {
        if (this.pendingView != null) {
            final TabContentView view = this.pendingView;
            this.pendingView = null;
            view.destroy();
            this.setLoadingState(false);
        }
        this.pendingView = this.createView(pageMode, list, new PendingViewController(this));
    }

    /**
     * Keeps records only for ids still in the list and only when some field is set, so entries
     * removed from history lose their data; getOrCreatePage may still create a page for a page url
     * during the pass.
     */
    private void rebuildRecords(final EntryList list) {
        final SparseArray<TabStateRecord> newRecords = new SparseArray<TabStateRecord>();
        for (int j = 0; j < list.size(); ++j) {
            final CachedResource entry = list.get(j);
            final int id = entry.getId();
            final String url = entry.getUrl();
            entry.getTitle();
            final Page page = this.getOrCreatePage(id, url);
            final SearchSuggestion search = this.getSearch(id);
            final EngineData engineData = this.getEngineData(id);
            final Details details = this.getDetails(id);
            final ReaderModeConfig article = this.getArticle(id);
            if (page != null || search != null || engineData != null || details != null || article != null) {
                newRecords.put(id, new TabStateRecord(page, search, engineData, details, article));
            }
        }
        this.records = newRecords;
    }

    /**
     * Marks the request handled so setVisible does not replay it. A request for the url already
     * shown reloads the current entry instead, unless it comes from a saved page or there is no
     * history; otherwise the mode is updated first so the load goes to a new pending view when one
     * is needed.
     */
    private void performRequest(final RequestInfo requestInfo) {
        requestInfo.handled = true;
        if (!requestInfo.url.equals(this.pageUrl) || OpenSource.SavedPage.equals(requestInfo.source) || !this.goToCurrentEntry()) {
            this.updatePageMode(requestInfo.url, requestInfo.referrer, requestInfo.source);
            this.getActiveView().loadUrl(requestInfo.url, requestInfo.referrer, requestInfo.source);
        }
    }

    /**
     * True when the engines differ, or when exactly one of the two modes is Reader; two modes on
     * the same engine where neither is Reader only change the mode in place.
     */
    private static boolean needsNewView(final PageMode pageMode, final PageMode pageMode2) {
        return pageMode2.engine != pageMode.engine || ((pageMode2 == PageMode.Reader || pageMode == PageMode.Reader) && pageMode2 != pageMode);
    }

    final EntryList getHistoryOrDefault() {
        final EntryList history = this.getHistory(true);
        if (history.size() == 0) {
            String url = null;
            if (this.pendingRequest != null) {
                url = this.pendingRequest.url;
            }
            final String s = TextUtils.isEmpty(url) ? "operaui://default" : url;
            final ArrayEntryList list = new ArrayEntryList(0);
            list.add(new SimpleCachedResource(s));
            return list;
        }
        return history;
    }

    private Details takePendingPageInfo() {
        final Details details = this.pendingPageInfo;
        this.pendingPageInfo = null;
        return details;
    }

    /**
     * Returns false with empty history so callers can fall back to a fresh load; otherwise checks
     * the current entry's mode (offset 0) and reloads it.
     */
    private boolean goToCurrentEntry() {
        final boolean b = this.getHistory(false).size() > 0;
        if (b) {
            this.updateModeForEntry(0);
            this.getActiveView().reload();
        }
        return b;
    }

    /**
     * Copies the history with only the current entry's url swapped: if its host is an alternate
     * host it becomes the original url, otherwise the alternate url. Needs details for the current
     * entry, which callers ensure through hasPageInfo or isShowingAlternate.
     */
    private EntryList createAlternateHistory() {
        final EntryList history = this.getHistory(true);
        final ArrayEntryList list = new ArrayEntryList(history.getCurrentIndex());
        for (int i = 0; i < history.size(); ++i) {
            final CachedResource entry = history.get(i);
            if (i != history.getCurrentIndex()) {
                list.add(entry);
            }
            else {
                String url;
                if (TabImpl.readerUrls.contains(UrlUtils.getHost(entry.getUrl()))) {
                    url = this.getDetails(this.currentIndex).originalUrl;
                }
                else {
                    url = this.getDetails(this.currentIndex).alternateUrl;
                }
                list.add(new SimpleCachedResource(entry.getId(), entry.getTitle(), url, null, entry.isPersisted()));
            }
        }
        return list;
    }

    private OpenSource getPendingOpenSource() {
        return (this.pendingRequest != null) ? this.pendingRequest.source : null;
    }

    /**
     * Also drops a queued retry, so a commit or host change never fires an old screenshot.
     */
    private void cancelCaptureRetry() {
        this.captureInProgress = false;
        if (this.captureRetryScheduled) {
            this.captureRetryScheduled = false;
            UiThreads.cancel(this.hideDelayRunnable);
        }
    }

    final void postInfoChanged() {
        EventBus.post(new TabInfoChangedEvent(this));
    }

    /**
     * A pending view takes precedence, so loads, stops and reloads go to the view that is about to
     * be shown.
     */
    private TabContentView getActiveView() {
        TabContentView view;
        if (this.pendingView != null) {
            view = this.pendingView;
        }
        else {
            view = this.getOrCreateView();
        }
        return view;
    }

    /**
     * Swaps the pending view in through replaceView, which destroys the view it replaces.
     */
    final void commitPendingView() {
        if (this.pendingView != null) {
            final TabContentView view = this.pendingView;
            this.pendingView = null;
            this.replaceView(view);
        }
    }

    private SearchSuggestion getCurrentSearch() {
        return this.getSearch(this.currentIndex);
    }

    @Override
    public final SearchSuggestion getSearchSuggestion() {
        return this.getCurrentSearch();
    }

    @Override
    public final Details getDetails() {
        return this.getDetails(this.currentIndex);
    }

    /**
     * Each request's callback was given the list, so the loop runs over a copy taken before
     * clearing.
     */
    private void dismissPermissionRequests() {
        final List<PermissionDialogRequest> list = new ArrayList<PermissionDialogRequest>(this.permissionRequests);
        this.permissionRequests.clear();
        for (final PermissionDialogRequest loadHandler : list) {
            this.navigationHost.dismissPermissionRequest(loadHandler);
        }
    }

    /**
     * Sends one read report for the current entry once progress reaches the article's minProgress,
     * then clears the article so it never fires again. The url is empty when the article's source
     * is not the session's current source, or when it has an id that is missing from the news feed
     * or the Discover list. Example: minProgress 0.5 ignores 0.3 and reports at 0.6.
     */
    private void updateLoadProgress(final float progress) {
        final TabStateRecord record = this.records.get(this.currentIndex);
        if (record != null) {
            final ReaderModeConfig article = record.article;
            if (article != null && !(progress < article.minProgress)) {
                record.article = null;
                String reportUrl;
                if (article.source == AppInitializer.getSessionTracker().getCurrentSource()) {
                    if (article.articleId != null) {
                        boolean found = false;
                        if (article.source == NewsSource2.NewsFeed) {
                            found = AppContext.getSourceRegistry().getNewsFeed().findItemById(article.articleId) != null;
                        }
                        if (!found && article.source == NewsSource2.Discover) {
                            final DiscoverArticles discover = AppContext.getSourceRegistry().getDiscover().getArticles().value;
                            if (discover != null) {
                                for (final DiscoverArticle item : discover.articles) {
                                    if (item.id.equals(article.articleId)) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        }
                        reportUrl = found ? article.reportUrl : "";
                    }
                    else {
                        reportUrl = article.reportUrl;
                    }
                }
                else {
                    reportUrl = "";
                }
                this.articleReported = true;
                EventBus.post(new ArticleReadEvent(this, reportUrl));
            }
        }
    }

    private void postResourceCounts(final int loaded, final int total) {
        EventBus.post(new ResourceCountsEvent(this, loaded, total));
    }

    /**
     * Stores each entry's current engine state blob under the mode's engine in that entry's
     * record, creating records and EngineData as needed.
     */
    private void saveEngineStates(final PageMode pageMode, final EntryList list) {
        new SparseArray<Object>();
        for (int i = 0; i < list.size(); ++i) {
            final CachedResource entry = list.get(i);
            final TabStateRecord record = this.getOrCreateRecord(entry.getId());
            if (record.engineData == null) {
                record.engineData = new EngineData();
            }
            record.engineData.setBlob(pageMode.engine, entry.getState());
        }
    }

    /**
     * Installs the new view before the old one is destroyed: when shown, foreground and the pull
     * spinner move across and the host shows the tab, the UI updates, and only then is the old
     * view destroyed and the host told.
     */
    private void replaceView(final TabContentView view) {
        final TabContentView oldView = this.getOrCreateView();
        this.sessionHolder.setView(view);
        if (this.visible) {
            oldView.setForeground(false);
            oldView.setPullSpinner((PullSpinner) null);
            this.getOrCreateView().setForeground(true);
            this.getOrCreateView().setPullSpinner(this.pullSpinner);
            this.navigationHost.showTab(this);
        }
        this.updateUi();
        oldView.destroy();
        this.navigationHost.onViewReplaced(this);
    }

    /**
     * Asks Android for fine location; dismissing the system prompt counts as a denial.
     */
    private static void requestLocationPermission(final WebPermissionCallback callback) {
        AppContext.getPermissionManager().requestPermission("android.permission.ACCESS_FINE_LOCATION", new PermissionCallback() {
            @Override
            public void onResult(final boolean granted) {
                if (granted) {
                    callback.onGranted();
                }
                else {
                    callback.onDenied();
                }
            }

            @Override
            public void onDismiss() {
                callback.onDenied();
            }
        }, R.string.location_permission_denied);
    }

    /**
     * A blank capture is replaced by a placeholder drawn for the url. The thumbnail and a small
     * copy go into the caches, the tab is marked dirty, and one delayed flush is scheduled if
     * flushing is on and none is pending; if posting fails the task is cleared so a later capture
     * schedules it again.
     */
    void onScreenshotCaptured(final BitmapResource bitmap) {
        BitmapResource thumbnail;
        if (bitmap.isBlank()) {
            thumbnail = BitmapResources.createPlaceholder(this.navigationHost.getContentWidth(), this.navigationHost.getContentHeight(), this.normalizedUrl);
        }
        else {
            thumbnail = BitmapResources.createThumbnail(bitmap);
        }
        if (thumbnail != null) {
            final TabCallback callbacks = this.browserCallbacks;
            callbacks.thumbnailCache.put(this, thumbnail);
            final BitmapResource small = BitmapResources.createSmallThumbnail(thumbnail);
            callbacks.smallThumbnailCache.put(this, small);
            callbacks.dirtyTabs.add(this);
            if (callbacks.flushEnabled && callbacks.flushTask == null) {
                callbacks.flushTask = callbacks.newFlushTask();
                if (!UiThreads.postDelayed(callbacks.flushTask, TabCallback.FLUSH_DELAY)) {
                    callbacks.flushTask = null;
                }
            }
            if (callbacks.thumbnailSource != null) {
                callbacks.thumbnailSource.setThumbnails(this, thumbnail, small);
            }
            small.release();
            thumbnail.release();
        }
    }

    /**
     * Picks the first available source: the loading view while the tab is shown and loading, then
     * the active built-in page, then the view at the host's content size; when paused, the host is
     * handed the callback instead. Without a host or with a zero width or height the result is
     * null.
     */
    void captureScreenshot(final ResultListener2 callback) {
        final ResultListener2 wrapped = new TabScreenshotCallback(this, callback);
        LoadingView view;
        if (this.loadingViewRef != null) {
            view = this.loadingViewRef.get();
        }
        else {
            view = null;
        }
        if (this.visible && view != null && view.loading) {
            wrapped.onResult(BitmapResources.capture(view));
        }
        else if (this.activeHandler != null) {
            this.activeHandler.captureScreenshot(wrapped);
        }
        else if (this.navigationHost != null) {
            final int width = this.navigationHost.getContentWidth();
            final int height = this.navigationHost.getContentHeight();
            if (width > 0 && height > 0) {
                if (this.paused) {
                    this.navigationHost.hideErrorPage(wrapped);
                }
                else {
                    this.getOrCreateView().captureBitmap(wrapped, width, height);
                }
            }
            else {
                wrapped.onResult(null);
            }
        }
        else {
            wrapped.onResult(null);
        }
    }

    void postViewChanged(final TabContentView view) {
        EventBus.post(new ViewChangedEvent(this, view));
    }

    void postRefresh() {
        EventBus.post(new TabRefreshEvent(this));
    }

    public final PageMode resolvePageMode(final String s, final String s2, final OpenSource open) {
        String savedUrl = null;
        PageMode mode;
        if (UrlUtils.keepsCurrentMode(s)) {
            mode = this.sessionHolder.getPageMode(false);
        }
        else if (open == OpenSource.ObmlPopup) {
            mode = PageMode.OBML;
        }
        else {
            EngineType engineType;
            if (TabModel.getInstance().getCurrentGroup() != null) {
                final SavedPageSource savedPage = TabModel.getInstance().findFolder(s);
                if (savedPage != null) {
                    engineType = savedPage.getType();
                    savedUrl = savedPage.getUrl();
                }
                else {
                    engineType = null;
                }
            }
            else if (TabModel.getInstance().isLocalUrl(s)) {
                // A local file with no extension or obml16 opens in OBML; web archive extensions,
                // including the archiver's own minus its first character, open in a web view.
                final String extension = FileUtils2.getExtension(new File(s));
                if (extension.isEmpty() || extension.equals("obml16")) {
                    engineType = EngineType.OBML;
                }
                else if (extension.equals("webarchivexml") || extension.equals("mht")
                        || extension.equals(CompressedArchiveProvider.archiver.getExtension().substring(1))) {
                    engineType = EngineType.Webview;
                }
                else {
                    engineType = null;
                }
            }
            else {
                engineType = null;
            }
            if (engineType != null) {
                switch (engineType) {
                    case OBML:
                        return PageMode.OBML;
                    case Webview:
                        // A saved web page keeps the mode the host picks for its saved url unless
                        // that is OBML, in which case the compression setting decides between
                        // direct and turbo.
                        if (savedUrl != null) {
                            mode = this.getDefaultPageMode(savedUrl, s2, open);
                            if (mode != PageMode.OBML) {
                                return mode;
                            }
                        }
                        if (AppInitializer.getSettingsManager().getCompressionMode() == CompressionMode2.NO_COMPRESSION) {
                            return PageMode.WebviewDirect;
                        }
                        return PageMode.WebviewTurbo;
                    default:
                        break;
                }
            }
            if (this.captivePortal) {
                mode = PageMode.WebviewDirect;
            }
            else {
                final String host = UrlUtils.getHost(s);
                if (TabImpl.readerUrls.contains(host)) {
                    mode = PageMode.Reader;
                }
                else if ("turbo.proxy".equals(host)) {
                    mode = PageMode.WebviewTurbo;
                }
                else {
                    final URL url = UrlUtils.toUrl(s);
                    if (url != null && (url.getProtocol().equals("file")
                            || url.getHost().equals("127.0.0.1") || url.getHost().equals("localhost")
                            || UrlUtils.isPrivateIp(url.getHost()))) {
                        mode = PageMode.WebviewDirect;
                    }
                    else {
                        final SiteRule rule = SiteRule.find(s);
                        // A site rule forces OBML when the build flag says so or when the rule
                        // does not require a web view.
                        if (rule != null && (BuildFlags.forceObml || !rule.requiresWebview)) {
                            mode = PageMode.OBML;
                        }
                        else {
                            mode = this.getDefaultPageMode(s, s2, open);
                        }
                    }
                }
            }
        }
        return mode;
    }

    /**
     * Outside Reader mode, entries on alternate hosts that have details are given their original
     * url, so a non-Reader view never restores a reader url.
     */
    final EntryList prepareHistory(final PageMode pageMode, final EntryList list) {
        return transformEntries(list, new EntryTransform() {
            @Override
            public CachedResource apply(final CachedResource entry) {
                if (pageMode != PageMode.Reader && TabImpl.readerUrls.contains(UrlUtils.getHost(entry.getUrl()))) {
                    final Details details = TabImpl.this.getDetails(entry.getId());
                    if (details != null) {
                        return new SimpleCachedResource(entry.getId(), entry.getTitle(), details.originalUrl, null, entry.isPersisted());
                    }
                }
                return entry;
            }
        });
    }

    /**
     * Either builds a pending view with the current history or just switches the mode in place, by
     * needsNewView.
     */
    private void updatePageMode(final String s, final String s2, final OpenSource open) {
        final PageMode mode = this.resolvePageMode(s, s2, open);
        final PageMode current = this.getPageMode();
        if (needsNewView(current, mode)) {
            this.replacePendingView(mode, this.getHistory(false));
        }
        else if (mode != current) {
            this.sessionHolder.setPageMode(mode);
        }
    }

    /**
     * Reports the run that is ending before resetting; start false leaves the tracker stopped.
     * Example: startUptime 1000 and now 4500 posts a 3500 ms duration with the highest progress
     * seen.
     */
    private void restartLoadTimer(final boolean start) {
        if (this.progressTracker.startTime > 0L) {
            final long duration = SystemClock.uptimeMillis() - this.progressTracker.startUptime;
            EventBus.post(new PageLoadTimingEvent(this, this.progressTracker.startTime, duration, this.progressTracker.maxProgress));
        }
        final ProgressTracker tracker = this.progressTracker;
        tracker.maxProgress = 0.0F;
        tracker.startTime = start ? System.currentTimeMillis() : 0L;
        tracker.startUptime = start ? SystemClock.uptimeMillis() : 0L;
    }

    /**
     * Reads the view's history, or the saved history when there is no view, and shows a built-in
     * page's current title in place of the stored one.
     */
    private EntryList getHistory(final boolean includePending) {
        final TabSession holder = this.sessionHolder;
        return transformEntries(holder.view == null ? holder.savedHistory : holder.view.getHistory(includePending), new EntryTransform() {
            @Override
            public CachedResource apply(final CachedResource entry) {
                final Page page = TabImpl.this.getPage(entry.getId());
                if (page != null && !TextUtils.equals(page.getTitle(), entry.getTitle())) {
                    return SimpleCachedResource.withTitle(entry, page.getTitle());
                }
                return entry;
            }
        });
    }

    private TabStateRecord getOrCreateRecord(final int i) {
        if (this.records.get(i) == null) {
            this.records.put(i, new TabStateRecord());
        }
        return this.records.get(i);
    }

    /**
     * The flag says whether to clear loading now; toggleAlternate passes false and leaves it to
     * the view's own report, whose setLoadingState(false) posts the deferred loader.
     */
    private void stopInternal(final boolean b) {
        this.takePendingPageInfo();
        this.getActiveView().stopLoading();
        if (b) {
            this.setLoading(false);
        }
    }

    @Override
    public final Page getOperaPage() {
        return this.getPage(this.currentIndex);
    }

    private Page getPage(final int i) {
        final TabStateRecord record = this.records.get(i);
        return record != null ? record.page : null;
    }

    /**
     * Starting a load resets the page counter; stopping posts any deferred loader.
     */
    private void setLoadingState(final boolean loading) {
        EventBus.post(new LoadingStateEvent(this, loading));
        if (loading) {
            this.pageCounter = 0;
        }
        if (!loading && this.pendingLoader != null) {
            UiThreads.post(this.pendingLoader);
        }
    }

    private SearchSuggestion getSearch(final int i) {
        final TabStateRecord record = this.records.get(i);
        return record != null ? record.search : null;
    }

    private EngineData getEngineData(final int i) {
        final TabStateRecord record = this.records.get(i);
        return record != null ? record.engineData : null;
    }

    /**
     * Only commits when the requested url equals the preload's target; then the preloaded view
     * replaces the current one and the state the PreloadController gathered (url, zoom, counts,
     * loading, any commit) is replayed on the tab.
     */
    private boolean commitPreloadedView(final String s) {
        boolean committed;
        if (this.preloadedView == null) {
            committed = false;
        }
        else {
            final PreloadController controller = (PreloadController) this.preloadedView.getUiListener();
            if (s.equals(controller.targetUrl)) {
                final TabImpl tab = controller.tab;
                if (tab.preloadedView != null) {
                    final TabContentView view = tab.preloadedView;
                    tab.preloadedView = null;
                    tab.replaceView(view);
                }
                controller.tab.setUrl(controller.committedUrl);
                controller.tab.setTextZoom(controller.textZoom);
                controller.tab.postResourceCounts(controller.loadedCount, controller.totalCount);
                controller.tab.setLoadingState(controller.loading);
                controller.tab.postInfoChanged();
                if (controller.committed) {
                    controller.tab.onNavigationCommitted(controller.entryIndex, controller.url, controller.targetUrl, controller.searchText, controller.title, controller.saveDisabled);
                }
                committed = true;
            }
            else {
                committed = false;
            }
        }
        return committed;
    }

    private Details getDetails(final int i) {
        final TabStateRecord record = this.records.get(i);
        return record != null ? record.details : null;
    }

    private void setPageUrl(final String s) {
        this.pageUrl = s == null ? "" : s;
    }

    private ReaderModeConfig getArticle(final int i) {
        final TabStateRecord record = this.records.get(i);
        return record != null ? record.article : null;
    }

    private void setNormalizedUrl(final String s) {
        this.normalizedUrl = s != null ? UrlUtils.normalizeUrl(s) : "";
    }

    /**
     * Offset is relative to the current entry; out of range gives null. With 3 entries and current
     * index 1, offset -2 gives index -1 and null.
     */
    private CachedResource getEntryAt(final int offset) {
        final EntryList history = this.getHistory(false);
        final int index = history.getCurrentIndex() + offset;
        return index >= 0 && index < history.size() ? history.get(index) : null;
    }

    private void setPageTitle(final String s) {
        this.pageTitle = s == null ? "" : s;
    }

    private void updateModeForEntry(final int offset) {
        final CachedResource entry = this.getEntryAt(offset);
        if (entry != null) {
            this.updatePageMode(entry.getUrl(), null, null);
        }
    }

    private void postTitle(final String s) {
        EventBus.post(new TitleChangedEvent(this, s));
    }

    public final boolean hasActivePage() {
        return this.activeHandler != null;
    }

    public final boolean hasPageInfo() {
        return this.getDetails(this.currentIndex) != null;
    }

    /** A tab opened from a news article carries the article's details (see hasPageInfo). */
    @Override
    public boolean isNewsArticle() {
        return this.hasPageInfo();
    }

    /**
     * True when there is no alternate version; otherwise false only when the page url, trimmed,
     * matches the alternate url.
     */
    public final boolean isShowingOriginal() {
        boolean b = true;
        if (this.hasAlternateVersion()) {
            final Details details = this.getDetails(this.currentIndex);
            if (details == null) {
                b = false;
            }
            else if (UrlUtils.urlsMatch(details.alternateUrl, StringUtils2.trimUrl(this.pageUrl))) {
                b = false;
            }
        }
        return b;
    }

    public final boolean isShowingAlternate() {
        return this.hasPageInfo() && !this.isShowingOriginal();
    }

    public final boolean wasShowingAlternate() {
        return this.wasShowingAlternate;
    }

    /**
     * Needs details with a non-empty alternate url whose mode is not ORIGINAL.
     */
    public final boolean hasAlternateVersion() {
        final Details details = this.getDetails(this.currentIndex);
        return details != null && !TextUtils.isEmpty(details.alternateUrl) && details.mode != OpenType2.ORIGINAL;
    }

    public final String getAlternateName() {
        final Details details = this.getDetails(this.currentIndex);
        return details == null ? null : details.name;
    }

    public final String getAlternateText() {
        final Details details = this.getDetails(this.currentIndex);
        return details == null ? null : details.text;
    }

    // A news article: the request that opened it carried its details (entry id as name, news id as
    // text, the article's own page as original url), kept for the entry. The comment bar and the
    // comment links ask for them under these names.

    @Override
    public final String getNewsId() {
        return this.getAlternateText();
    }

    @Override
    public final String getNewsEntryId() {
        return this.getAlternateName();
    }

    @Override
    public final String getArticleId() {
        return this.getNewsId();
    }

    @Override
    public final String getArticleSource() {
        return this.getNewsEntryId();
    }

    @Override
    public final String getArticleUrl() {
        return this.getOriginalUrl();
    }

    @Override
    public final String getPath() {
        return this.getOriginalUrl();
    }

    @Override
    public final String getArticleTitle() {
        return this.getTitle();
    }

    @Override
    public final String getOriginalUrl() {
        final Details details = this.getDetails(this.currentIndex);
        return details == null ? null : details.originalUrl;
    }

    public final String getAlternateUrl() {
        final Details details = this.getDetails(this.currentIndex);
        return details == null ? null : details.alternateUrl;
    }

    /**
     * Joins the details' prefix to the original url; null without details.
     */
    public final String getOriginalDisplayUrl() {
        final Details details = this.getDetails(this.currentIndex);
        return details != null ? StringUtils2.combine(details.prefix, details.originalUrl) : null;
    }

    /**
     * Remembers which side was shown, then switches: going back to the original commits a matching
     * preload if one exists; otherwise a pending view is built from the swapped history in the
     * mode its target url resolves to, and reload starts it.
     */
    public final void switchAlternateView() {
        if (this.hasPageInfo() && this.hasAlternateVersion()) {
            this.wasShowingAlternate = this.isShowingAlternate();
            final String originalUrl = this.getOriginalUrl();
            if (!this.isShowingAlternate() || TextUtils.isEmpty(originalUrl) || !this.commitPreloadedView(originalUrl)) {
                final EntryList list = this.createAlternateHistory();
                if (list.getCurrentIndex() != -1 && list.size() != 0) {
                    this.replacePendingView(this.resolvePageMode(list.get(list.getCurrentIndex()).getUrl(), null, null), list);
                    this.getActiveView().reload();
                }
            }
        }
    }

    /**
     * Reader mode is the page's second (reader) version that the page's details name: the badge
     * and the reader mode offers see it as supported where there is one, and switch to it and
     * back.
     */
    @Override
    public final boolean isReaderModeSupported() {
        return this.hasAlternateVersion();
    }

    /** The page found media to download (the omnibar's media-links badge asks; no page is made for it). */
    @Override
    public final boolean hasMediaLinks() {
        TabContentView view = this.pendingView != null ? this.pendingView : this.sessionHolder.view;
        return view != null && view.hasPendingItems();
    }

    /** Lists the page's media to download (a tap on the media-links badge). */
    @Override
    public final void showMediaLinks() {
        this.getActiveView().showPendingItems();
    }

    @Override
    public final boolean isReaderModeAllowed() {
        return this.hasPageInfo();
    }

    @Override
    public final void toggleReaderMode() {
        this.switchAlternateView();
    }

    @Override
    public final void enterReaderMode() {
        this.toggleAlternate();
    }

    /**
     * While a load with details is still pending, the switch waits: a deferred task is built and
     * loading is stopped without clearing the flag, so the task runs when the view reports loading
     * has ended. Otherwise it switches only when the original is shown.
     */
    public final void toggleAlternate() {
        if (this.pendingPageInfo != null && this.pendingRequest != null) {
            this.pendingLoader = new DeferredLoadTask(this, this.pendingRequest, this.pendingPageInfo, (byte) 0);
            this.stopInternal(false);
        }
        else if (this.hasPageInfo() && this.isShowingOriginal()) {
            this.switchAlternateView();
        }
    }

    public final boolean hasPendingLoader() {
        return this.pendingLoader != null;
    }

    public final boolean hasPendingPageInfo() {
        return this.pendingPageInfo != null;
    }

    public final Details getPendingPageInfo() {
        return this.pendingPageInfo;
    }

    public final PageExtras getPageExtras() {
        return this.getOrCreateView().getPageExtras();
    }

    public final boolean isViewReady() {
        return this.getOrCreateView().isDocument();
    }

    /**
     * Null when nothing is loading; a pending view's mode wins while it exists.
     */
    public final PageMode getActiveMode() {
        PageMode pageMode;
        if (this.loading) {
            if (this.pendingView != null) {
                pageMode = this.pendingView.getPageMode();
            }
            else {
                pageMode = this.getPageMode();
            }
        }
        else {
            pageMode = null;
        }
        return pageMode;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    public final int getTextZoom() {
        return this.textZoom;
    }

    public final int getLoadedCount() {
        return this.loadedCount;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    /**
     * Zero when the tab has no view.
     */
    public final long getViewTimestamp() {
        final TabSession holder = this.sessionHolder;
        return holder.view != null ? holder.view.getContentId() : 0L;
    }

    public final int getPageCounter() {
        return this.pageCounter;
    }

    public final String getNormalizedUrl() {
        return this.normalizedUrl;
    }

    public final ActivityCallback observe(final ActivityObserver activityObserver, final Titled titled) {
        return this.getOrCreateView().openResource(activityObserver, titled);
    }

    /**
     * Keeps the highest progress for the timing event and checks the read-report threshold.
     */
    @Override
    public final void onProgress(final float progress) {
        final ProgressTracker tracker = this.progressTracker;
        tracker.maxProgress = Math.max(progress, tracker.maxProgress);
        this.updateLoadProgress(progress);
    }

    /**
     * With a pending entry, a backward offset is shortened by one: -1 becomes 0, so going back
     * while a new page loads returns to the committed entry. Moving back after a read report posts
     * a ReportMarker once; pending details are dropped and the target entry's mode is applied
     * before the view moves.
     */
    public final void navigateHistory(final int n) {
        final boolean hasPending = this.getHistory(false).hasPendingEntry();
        final CachedResource entryAt = this.getEntryAt(n);
        int n2 = n;
        if (hasPending && n2 < 0) {
            ++n2;
        }
        if (entryAt != null) {
            if (n2 < 0 && this.articleReported) {
                this.articleReported = false;
                EventBus.post(new ReportMarker());
            }
            this.takePendingPageInfo();
            this.hasPendingNavigation = !UrlUtils.isPageUrl(entryAt.getUrl());
            this.updateModeForEntry(n2);
            this.getActiveView().goBackOrForward(n2);
        }
    }

    /**
     * Repeated counts and counts that arrive while a pending view exists are ignored; when loaded
     * equals total, loading ends. Example: 5 of 5 calls setLoading(false).
     */
    @Override
    public final void onResourceCounts(final int loaded, final int total) {
        if (this.loadedCount == loaded && this.totalCount == total) {
            return;
        }
        if (this.pendingView != null) {
            return;
        }
        this.loadedCount = loaded;
        this.totalCount = total;
        this.postResourceCounts(loaded, total);
        if (loaded == total) {
            this.setLoading(false);
        }
    }

    /**
     * Geolocation can be switched off in settings, which answers onDisabled; the other types are
     * always enabled. An origin on the allow list is granted (geolocation still needs Android's
     * location permission), one on the deny list is denied, and anything else gets a dialog; OTHER
     * and unknown types have no lists and always prompt.
     */
    @Override
    public final void requestPermission(final int type, final String origin, final WebPermissionCallback callback) {
        String denyList = null;
        boolean enabled = true;
        final SettingsManager manager = AppInitializer.getSettingsManager();
        int messageId;
        int titleId;
        String allowList;
        switch (type) {
            case PermissionType.GEOLOCATION:
                allowList = "geolocation_allow_list";
                denyList = "geolocation_deny_list";
                titleId = R.string.geolocation_permission_title;
                messageId = R.string.geolocation_permission_message;
                enabled = manager.getBoolean("geolocation");
                break;
            case PermissionType.USER_MEDIA:
                allowList = "user_media_allow_list";
                denyList = "user_media_deny_list";
                titleId = R.string.user_media_permission_title;
                messageId = R.string.user_media_permission_message;
                break;
            case PermissionType.OTHER:
                titleId = R.string.other_permission_title;
                messageId = R.string.other_permission_message;
                allowList = null;
                break;
            default:
                messageId = 0;
                titleId = 0;
                allowList = null;
                break;
        }
        if (enabled) {
            if (allowList != null && manager.getStringSet(allowList, false).contains(origin)) {
                if (type == PermissionType.GEOLOCATION) {
                    requestLocationPermission(callback);
                }
                else {
                    callback.onGranted();
                }
            }
            else if (denyList != null && manager.getStringSet(denyList, false).contains(origin)) {
                callback.onDenied();
            }
            else {
                // For geolocation, a yes in the dialog still goes through the Android permission
                // prompt before the page is granted.
                final WebPermissionCallback wrapped = type == PermissionType.GEOLOCATION ? new WebPermissionCallback() {
                    @Override
                    public void onGranted() {
                        requestLocationPermission(callback);
                    }

                    @Override
                    public void onDenied() {
                        callback.onDenied();
                    }

                    @Override
                    public void onDisabled() {
                        callback.onDisabled();
                    }
                } : callback;
                // The callback is given the request and the shared list, and the request is
                // recorded before showing so a url change can dismiss it.
                final PermissionRequestCallback requestCallback = new PermissionRequestCallback(wrapped, this.permissionRequests);
                final PermissionDialogRequest request = new PermissionDialogRequest(titleId, messageId, origin, allowList, denyList, requestCallback);
                requestCallback.request = request;
                this.permissionRequests.add(request);
                this.showDialog(request);
            }
        }
        else {
            callback.onDisabled();
        }
    }

    @Override
    public final void onNavigationCommitted(final int index, final String url, final String originalUrl, final String searchText, final String title, final boolean saveDisabled) {
        // A commit for a url that matches neither the request's url nor the original url means the
        // request was superseded.
        if (this.pendingRequest != null && !TextUtils.equals(this.pendingRequest.url, url) && !TextUtils.equals(this.pendingRequest.url, originalUrl)) {
            this.pendingRequest = null;
        }
        final boolean isHistoryNavigation = index <= this.maxHistoryIndex;
        if (!isHistoryNavigation) {
            this.newPage = false;
            this.articleReported = false;
            this.initialUrl = "";
        }
        this.maxHistoryIndex = Math.max(this.maxHistoryIndex, index);
        final SearchSuggestion previousSearch = this.getCurrentSearch();
        this.hasPendingNavigation = false;
        // Only moving to another entry touches details: a pending load's details go to the new
        // entry; otherwise, when the new url equals the previous entry's alternate or original url
        // ignoring the fragment, the details are copied with that field set to the url and the
        // other rebuilt with UrlUtils.replaceFragment.
        if (this.currentIndex != index) {
            final Details pending = this.takePendingPageInfo();
            if (pending != null) {
                this.getOrCreateRecord(index).details = pending;
            }
            else if (this.getOrCreateRecord(index).details == null) {
                final Details details = this.getOrCreateRecord(this.currentIndex).details;
                if (details != null) {
                    if (UrlUtils.isSameUrlIgnoringFragment(url, details.alternateUrl)) {
                        this.getOrCreateRecord(index).details = new Details(details.name, details.text, url, UrlUtils.replaceFragment(details.alternateUrl, url, details.originalUrl), details.prefix, details.mode);
                    }
                    else if (UrlUtils.isSameUrlIgnoringFragment(url, details.originalUrl)) {
                        this.getOrCreateRecord(index).details = new Details(details.name, details.text, UrlUtils.replaceFragment(details.originalUrl, url, details.alternateUrl), url, details.prefix, details.mode);
                    }
                }
            }
            this.restartLoadTimer(true);
        }
        this.currentIndex = index;
        this.setPageUrl(url);
        this.previousUrl = originalUrl != null ? originalUrl : "";
        this.searchText = searchText == null ? "" : searchText;
        this.setPageTitle(title);
        this.saveDisabled = saveDisabled;
        // Clearing this stops setLoading(false) from putting the old address back after a
        // successful commit.
        this.restoreUrl = null;
        // The entry's own search wins; otherwise the pending search if its url equals the original
        // url, then the previous entry's search carried over for the new url; a found search is
        // stored on the entry.
        SearchSuggestion search = this.getSearch(index);
        if (search == null) {
            if (this.pendingSearch != null && this.pendingSearch.url.toString().equals(originalUrl)) {
                search = this.pendingSearch.forUrl(url, false);
            }
            if (search == null && previousSearch != null) {
                search = previousSearch.forUrl(url, true);
            }
            if (search != null) {
                this.getOrCreateRecord(index).search = search;
            }
        }
        this.activeSearch = search;
        final String currentUrl = this.pageUrl;
        this.getTitle();
        // When the entry's page differs, the old page is hidden and unhooked, and the new one
        // becomes the listener and title source and is shown if the tab is.
        final Page page = this.getOrCreatePage(index, currentUrl);
        if (page != this.activeHandler) {
            if (this.activeHandler != null) {
                if (this.visible) {
                    this.activeHandler.onHidden();
                }
                this.activeHandler.setListener((LabelListener) null);
                this.activeHandler = null;
            }
            if (page != null) {
                this.activeHandler = page;
                this.activeHandler.setListener(this);
                this.postTitle(this.getTitle());
                if (this.visible) {
                    this.activeHandler.onShown();
                }
            }
        }
        if (this.visible) {
            this.navigationHost.showTab(this);
        }
        final OpenSource source = this.getPendingOpenSource();
        final int committedIndex = this.currentIndex;
        EventBus.post(new NavigationCommittedEvent(this, source, committedIndex, isHistoryNavigation));
        this.postTitle(this.getTitle());
        this.postInfoChanged();
        // Resets capture flags so the next finished load starts a fresh screenshot.
        this.cancelCaptureRetry();
    }

    /**
     * Ignored without a host.
     */
    public final void setLoadingView(final LoadingView referent) {
        if (this.navigationHost != null) {
            this.loadingViewRef = new WeakReference<LoadingView>(referent);
        }
    }

    public final void setPullSpinner(final PullSpinner pullSpinner) {
        this.pullSpinner = pullSpinner;
        this.getOrCreateView().setPullSpinner(pullSpinner);
    }

    public final void requestScreenshot(final ResultListener2 resultListener2) {
        this.sessionHolder.requestScreenshot(resultListener2);
    }

    public final void addViewCallback(final VoidCallback voidCallback) {
        this.getOrCreateView().scheduleCallback(voidCallback);
    }

    /**
     * A web view view is released when the browsing mode changes; other engines keep theirs.
     */
    public final void onBrowsingModeChanged(final BrowsingMode browsingMode) {
        if (this.getBrowseMode() != browsingMode && this.sessionHolder.getPageMode(true).engine == EngineType.Webview) {
            this.sessionHolder.releaseView();
        }
    }

    /**
     * A null host tears down: views are released or destroyed, pages dropped from records, the
     * active page cleared and capture retries cancelled. A new host for a tab without views
     * rebuilds the saved history, creating one page per distinct page url only to read its title,
     * and takes the current entry's title from it.
     */
    public final void setNavigationHost(final NavigationHost host) {
        if (host == null) {
            this.sessionHolder.releaseView();
            if (this.pendingView != null) {
                this.pendingView.destroy();
                this.pendingView = null;
            }
            this.dismissPreloadedView();
            this.loadingViewRef = null;
            for (int i = 0; i < this.records.size(); i++) {
                final TabStateRecord record = this.records.valueAt(i);
                if (record.page != null) {
                    record.page = null;
                }
            }
            this.activeHandler = null;
            this.cancelCaptureRetry();
        }
        this.navigationHost = host;
        if (host != null && this.sessionHolder.getViewCount() == 0) {
            final Map<String, Page> pages = new HashMap<String, Page>();
            final EntryList history = this.getHistory(true);
            final ArrayEntryList list = new ArrayEntryList(history.getCurrentIndex());
            for (int i = 0; i < history.size(); i++) {
                final CachedResource entry = history.get(i);
                final String url = entry.getUrl();
                if (UrlUtils.isPageUrl(url)) {
                    Page page = pages.get(url);
                    if (page == null) {
                        final Uri uri = Uri.parse(url);
                        final PageFactory factory = this.navigationHost.getPageFactory(uri);
                        if (factory != null) {
                            entry.getTitle();
                            page = factory.createPage(uri, this.getBrowseMode() == BrowsingMode.Private);
                            pages.put(url, page);
                        }
                    }
                    if (page != null && TextUtils.equals(page.getTitle(), entry.getTitle())) {
                        list.add(SimpleCachedResource.withTitle(entry, page.getTitle()));
                        if (i == history.getCurrentIndex()) {
                            this.setPageTitle(page.getTitle());
                        }
                        continue;
                    }
                }
                list.add(entry);
            }
            this.sessionHolder.savedHistory = list;
        }
    }

    /**
     * The new tab wraps the given view and joins the same host before opening.
     */
    @Override
    public final void openInNewTab(final TabContentView view) {
        final TabImpl tab = new TabImpl(view, this.browserCallbacks);
        tab.setNavigationHost(this.navigationHost);
        this.navigationHost.openTab(this, tab, true);
    }

    @Override
    public final void handleTitled(final Titled titled) {
        this.navigationHost.showPopup(this, titled);
    }

    public final void setExtra(final Object o) {
        this.extras.put(1, o);
    }

    public final void executeScript(final String s) {
        this.getOrCreateView().find(s);
    }

    @Override
    public final void load(final String s, final String s2, final OpenSource open) {
        this.load(s, s2, open, null);
    }

    /**
     * Sets the title first so the tab has one before the page reports its own.
     */
    @Override
    public final void loadDeferred(final String title, final String url, final String referrer, final Details details) {
        this.setPageTitle(title);
        this.load(url, referrer, OpenSource.Link, details);
    }

    @Override
    public final void navigate(final String url, final String referrer, final OpenSource open, final Details details) {
        load(url, referrer, open, details);
    }

    /**
     * Sets the request and pending details, shows the target url (keeping the old one to restore),
     * and runs the request at once only when the tab is visible, or when it is not a captive
     * portal and either the host is in the tab's browsing mode or the url resolves to OBML;
     * otherwise setVisible runs it later.
     */
    public final void load(final String url, final String referrer, final OpenSource open, final Details details) {
        this.wasShowingAlternate = this.isShowingAlternate();
        this.dismissPreloadedView();
        this.captivePortal = (open == OpenSource.CaptivePortal);
        this.pendingLoader = null;
        this.takePendingPageInfo();
        if (details != null) {
            this.pendingPageInfo = details;
            TabImpl.readerUrls.add(UrlUtils.getHost(details.alternateUrl));
        }
        // url must be non-null; it is trimmed before use.
        this.pendingRequest = new RequestInfo(url.trim(), referrer, open);
        final String previousUrl = this.previousUrl;
        // Only loads that come from a search keep the active search.
        if (open != OpenSource.SearchQuery && open != OpenSource.SearchSuggestion) {
            this.activeSearch = null;
        }
        this.restoreUrl = this.normalizedUrl;
        this.setUrl(this.pendingRequest.url);
        if (this.visible || open != OpenSource.CaptivePortal && (this.navigationHost != null && this.getBrowseMode() == this.navigationHost.getBrowsingMode()
                || this.resolvePageMode(this.pendingRequest.url, this.pendingRequest.referrer, this.pendingRequest.source) == PageMode.OBML)) {
            this.performRequest(this.pendingRequest);
        }
        this.lastNavigationTime = System.currentTimeMillis();
        EventBus.post(new NavigationEvent2(this, open, this.currentIndex, true));
    }

    /**
     * With useFirstEngine, takes the first engine that is enabled, not internal and has a
     * searchable template, from the visible engines when the new search bar is on, otherwise from
     * all; the default engine is the fallback. Source type 1 maps to SearchSuggestion, 2 to
     * ErrorPage, anything else to SearchQuery, and nothing loads if no suggestion could be made.
     */
    public final void search(final String query, final boolean useFirstEngine, final int sourceType) {
        final SearchEngine defaultEngine = SearchEngineManager.getInstance().getDefaultEngine();
        SearchEngine engine = defaultEngine;
        if (useFirstEngine) {
            final Iterable<SearchEngine> engines = NewSearchBar.isEnabled() ? SearchEngineManager.getInstance().getVisibleEngines() : SearchEngineManager.getInstance().getEngines();
            for (final SearchEngine candidate : engines) {
                if (!candidate.isDisabled() && !candidate.isInternal() && UrlUtils.isSearchableUrl(candidate.getUrlTemplate())) {
                    engine = candidate;
                    break;
                }
            }
        }
        final String template = engine.getUrlTemplate();
        this.getBrowseMode();
        final BrowsingMode privateMode = BrowsingMode.Private;
        final String url = engine.buildUrl(template, query);
        this.pendingSearch = this.activeSearch = SearchSuggestion.create(template, url, query);
        if (this.pendingSearch != null) {
            OpenSource source;
            switch (sourceType) {
                case 1:
                    source = OpenSource.SearchSuggestion;
                    break;
                case 2:
                    source = OpenSource.ErrorPage;
                    break;
                default:
                    source = OpenSource.SearchQuery;
                    break;
            }
            this.load(url, null, source);
        }
    }

    @Override
    public final void showSheet(final SheetHolder sheetHolder) {
        this.navigationHost.showSheet(this, sheetHolder);
    }

    @Override
    public final void setErrorState(final boolean error) {
        // Only the tab that shows decides about the error page.
        if (this.visible) {
            if (error) {
                this.navigationHost.showErrorPage();
            } else {
                this.navigationHost.dismissErrorPage();
            }
        }
    }

    @Override
    public final boolean showContextMenu(final ContextMenuTarget target) {
        return this.navigationHost.showContextMenu(this, target);
    }

    @Override
    public final void showDialog(final DialogRequest2 dialogRequest2) {
        this.navigationHost.showDialog(this, dialogRequest2, false);
    }

    public final void onConsentChanged(final ConsentState consentState, final boolean b, final boolean b2) {
    }

    /**
     * Only real changes count, and all reports are ignored while a pending view exists. When a
     * load finishes on a non-page url with a host and captures allowed, a screenshot starts; if
     * one is already running, a single retry is posted for 10 seconds later.
     */
    @Override
    public final void setLoading(final boolean loading) {
        if (this.loading != loading) {
            if (!loading) {
                this.hasPendingNavigation = false;
            }
            if (this.pendingView == null) {
                if (!loading && this.loading && !AppInitializer.getSettingsManager().isScreenshotCaptureDisabled()
                        && !UrlUtils.isPageUrl(this.pageUrl) && this.navigationHost != null) {
                    if (this.captureInProgress) {
                        if (!this.captureRetryScheduled) {
                            this.captureRetryScheduled = true;
                            UiThreads.postDelayed(this.hideDelayRunnable, 10000L);
                        }
                    }
                    else {
                        this.captureInProgress = true;
                        this.sessionHolder.requestScreenshot((ResultListener2) null);
                    }
                }
                this.loading = loading;
                this.setLoadingState(loading);
                if (!loading && this.restoreUrl != null) {
                    this.setUrl(this.restoreUrl);
                }
            }
        }
    }

    /**
     * A hidden tab answers at once with no selection.
     */
    @Override
    public final void requestAndroidPermissions(final String[] array, final boolean b, final FileSelectionListener options2) {
        if (this.visible) {
            this.navigationHost.showFileChooser(array, b, options2);
        }
        else {
            options2.handleSelection(false, null);
        }
    }

    /**
     * Never savable when saving is disabled or the alternate is shown. With a built-in page,
     * unsavable urls and private tabs are refused; otherwise the url must be savable, a view
     * decides by its browsing mode, and without a view only private tabs are refused.
     */
    public final boolean isSavable() {
        boolean b = true;
        if (!this.saveDisabled && !this.isShowingAlternate()) {
            if (this.activeHandler == null) {
                final TabSession holder = this.sessionHolder;
                if (!UrlUtils.isUnsavableUrl(holder.tab.pageUrl)) {
                    if (holder.view != null) {
                        return holder.view.isDefaultBrowsing();
                    }
                    if (holder.browsingMode != BrowsingMode.Private) {
                        return b;
                    }
                }
                b = false;
            }
            else if (UrlUtils.isUnsavableUrl(this.activeHandler.getUrl()) || this.getBrowseMode() == BrowsingMode.Private) {
                b = false;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final boolean handleExternalRequest(final ExternalRequest request) {
        return this.navigationHost.handleExternalRequest(this, request);
    }

    @Override
    public final boolean showAlert(final NavigationTarget navigationTarget, final String s, final String s2) {
        this.navigationHost.showDialog(this, new AlertDialogRequest(navigationTarget, s, s2), navigationTarget.isModal());
        return true;
    }

    @Override
    public final boolean showPrompt(final NavigationTarget navigationTarget, final String s, final String s2, final String s3) {
        this.navigationHost.showDialog(this, new PromptDialogRequest(navigationTarget, s, s2, s3), navigationTarget.isModal());
        return true;
    }

    @Override
    public final boolean showBeforeUnload(final NavigationTarget navigationTarget, final String s, final boolean b) {
        this.navigationHost.showDialog(this, new ConfirmNavigationDialogRequest(navigationTarget, "", s, b), navigationTarget.isModal());
        return true;
    }

    /**
     * Returns true when the tab takes over the url and the view must not load it. In OBML mode a
     * site rule that requires a web view stops the load; then a matching preload, in-page routes
     * and external handlers are tried; subframes continue unchanged.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final String url, final String referrer, final boolean isMainFrame, final boolean allowExternal, final boolean allowModeSwitch) {
        if (!BuildFlags.forceObml && this.getPageMode() == PageMode.OBML) {
            final SiteRule rule = SiteRule.find(url);
            if (rule != null && rule.requiresWebview) {
                return true;
            }
        }
        boolean handled;
        if (this.commitPreloadedView(url)) {
            handled = true;
        }
        else if (UrlRouter.handleUrlInPage(url, referrer, this)) {
            handled = true;
        }
        else if (allowExternal && UrlRouter.handleUrl(url, referrer)) {
            handled = true;
        }
        else if (!isMainFrame) {
            handled = false;
        }
        else {
            final PageMode mode = this.resolvePageMode(url, referrer, this.getPendingOpenSource());
            PageMode adjusted;
            // With automatic compression the host may pick another mode for this url, and that
            // choice is remembered.
            if (allowModeSwitch && mode == this.getPageMode() && AppInitializer.getSettingsManager().getCompressionMode() == CompressionMode2.AUTO
                    && (adjusted = this.navigationHost.adjustPageMode(url, referrer, mode)) != mode) {
                this.navigationHost.rememberPageMode(url, adjusted);
            }
            else {
                adjusted = mode;
            }
            // A mode that needs another engine is loaded afresh, posted to run after this callback
            // returns; a switch to OBML is marked as a compression mode change.
            if (needsNewView(this.getPageMode(), adjusted)) {
                final OpenSource source = adjusted.engine == EngineType.OBML ? OpenSource.CompressionModeChange : this.getPendingOpenSource();
                UiThreads.post(new Runnable() {
                    @Override
                    public void run() {
                        TabImpl.this.load(url, referrer, source);
                    }
                });
                handled = true;
            }
            else {
                if (adjusted != this.getPageMode()) {
                    this.sessionHolder.setPageMode(adjusted);
                }
                handled = false;
            }
        }
        return handled;
    }

    /**
     * -1 for the shown tab, 0 for a hidden tab with no content that either has no page or is
     * loading, 1 otherwise.
     */
    public final int getLoadingIndicatorState() {
        int state = 1;
        if (this.visible) {
            state = -1;
        }
        else if (!this.hasContent() && (!this.hasActivePage() || this.loading)) {
            state = 0;
        }
        return state;
    }

    @Override
    public final String getUrl() {
        return this.pageUrl;
    }

    public final String getPreviousUrl() {
        return this.previousUrl;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final boolean isNewPage() {
        return this.newPage;
    }

    @Override
    public final String getTitle() {
        String title;
        if (this.activeHandler != null) {
            title = this.activeHandler.getTitle();
        }
        else {
            title = this.pageTitle;
        }
        return title;
    }

    public final String getDisplayTitle() {
        final String title = this.getTitle();
        String result;
        if (TextUtils.isEmpty(title)) {
            result = UrlUtils.getFallbackTitle(this.normalizedUrl);
        }
        else {
            result = title;
        }
        return result;
    }

    /**
     * Always draws a placeholder for the url rather than capturing the page, and only hands it to
     * the thumbnail source; returns false when no placeholder could be made.
     */
    public final boolean captureThumbnail() {
        final BitmapResource thumbnail = BitmapResources.createPlaceholder(this.navigationHost.getContentWidth(), this.navigationHost.getContentHeight(), this.normalizedUrl);
        boolean captured;
        if (thumbnail != null) {
            final TabCallback callbacks = this.browserCallbacks;
            final BitmapResource small = BitmapResources.createSmallThumbnail(thumbnail);
            if (callbacks.thumbnailSource != null) {
                callbacks.thumbnailSource.setThumbnails(this, thumbnail, small);
            }
            small.release();
            thumbnail.release();
            captured = true;
        }
        else {
            captured = false;
        }
        return captured;
    }

    /**
     * Creates the view lazily in the session's page and browsing modes; needs a navigationHost to
     * be set.
     */
    public final TabContentView getOrCreateView() {
        final TabSession holder = this.sessionHolder;
        if (holder.view == null) {
            holder.setView(holder.tab.navigationHost.createEngine(holder.getPageMode(true), holder.browsingMode));
        }
        return holder.view;
    }

    /**
     * Entries whose page is not persistable are left out, and the current index is moved to its
     * position among the kept ones. Example: entries A, B (not persistable), C with current 2 keep
     * A and C, and the index becomes 1; with current 1 it falls back to A at 0. An empty result
     * returns null.
     */
    public final Persistable saveState() {
        final EntryList history = this.getHistoryOrDefault();
        this.saveEngineStates(this.sessionHolder.getPageMode(true), history);
        final int size = history.size();
        final TabState2 tabState2 = new TabState2();
        tabState2.sessionId = this.tabId;
        tabState2.referrer = this.initialUrl;
        tabState2.entries = new ArrayList<PageUrl>();
        tabState2.currentIndex = history.getCurrentIndex();
        for (int i = 0; i < size; ++i) {
            final CachedResource entry = history.get(i);
            final Page page = this.getPage(entry.getId());
            if (page == null || page.isPersistable()) {
                final SearchSuggestion search = this.getSearch(entry.getId());
                final EngineData engineData = this.getEngineData(entry.getId());
                final Details details = this.getDetails(entry.getId());
                final ReaderModeConfig article = this.getArticle(entry.getId());
                tabState2.entries.add(new PageUrl(entry.getUrl(), entry.getTitle(), engineData, search, details, article));
            }
            if (tabState2.currentIndex == i || tabState2.currentIndex < 0) {
                tabState2.currentIndex = tabState2.entries.size() - 1;
            }
        }
        return tabState2.entries.size() == 0 ? null : tabState2;
    }

    public final boolean isPendingNavigation() {
        return this.hasPendingNavigation;
    }

    public final boolean isMarked() {
        return this.marked;
    }

    public final void mark() {
        this.marked = true;
    }

    public final Object getExtra() {
        return this.extras.get(1);
    }

    public final SearchSuggestion getCurrentSearchQuery() {
        return this.activeSearch;
    }

    public final int getTabId() {
        return this.tabId;
    }

    public final int getThemeColor() {
        return this.themeColor;
    }

    public final void cancel() {
        if (this.activeHandler != null) {
            this.activeHandler.cancel();
        }
        else {
            this.getOrCreateView().cancel();
        }
    }

    /**
     * A pending view is committed first so the history cleared is the one that stays; records are
     * then rebuilt against what is left.
     */
    @Override
    public final void clearHistory() {
        if (this.pendingView != null) {
            this.commitPendingView();
        }
        final TabSession holder = this.sessionHolder;
        if (holder.view != null) {
            holder.view.clearHistory();
        }
        else if (holder.savedHistory != null) {
            holder.savedHistory.clear();
        }
        holder.tab.postInfoChanged();
        this.rebuildRecords(this.getHistory(false));
    }

    public final EntryList getNavigationHistory() {
        return this.getHistory(false);
    }

    public final boolean isCaptivePortal() {
        return this.captivePortal;
    }

    public final void clearCaptivePortal() {
        if (this.captivePortal) {
            this.captivePortal = false;
        }
    }

    /**
     * The host is told only when this tab is shown; setVisible handles a paused tab becoming shown
     * or hidden.
     */
    @Override
    public final void pause() {
        this.paused = true;
        if (this.visible) {
            this.navigationHost.onTabPaused();
        }
    }

    @Override
    public final void resume() {
        this.paused = false;
        if (this.visible) {
            this.navigationHost.onTabResumed();
        }
    }

    @Override
    public final boolean isPaused() {
        return this.paused;
    }

    public final boolean isPageModal() {
        final Page page = this.activeHandler;
        return page != null && page.isModal();
    }

    public final void dismissPreloadedView() {
        if (this.preloadedView != null) {
            final TabContentView view = this.preloadedView;
            this.preloadedView = null;
            view.destroy();
        }
    }

    public final PageMode getDefaultPageMode(final String s, final String s2, final OpenSource open) {
        return this.navigationHost.choosePageMode(s, s2, open);
    }

    @Override
    public final void goBack() {
        this.navigateHistory(-1);
    }

    /**
     * Passed to the view only when one exists.
     */
    public final void setTitleOverride(final String s) {
        final TabSession holder = this.sessionHolder;
        if (holder.view != null) {
            holder.view.setUserId(s);
        }
    }

    @Override
    public final void setControlsVisible(final boolean enabled) {
        this.navigationHost.setFlagEnabled(enabled);
    }

    public final boolean canGoToOffset(final int n) {
        return this.getActiveView().canGoBackOrForward(n);
    }

    @Override
    public final boolean showConfirm(final NavigationTarget navigationTarget, final String s, final String s2) {
        this.navigationHost.showDialog(this, new NavigateWith(navigationTarget, s, s2), navigationTarget.isModal());
        return true;
    }

    @Override
    public final void setTextZoom(final int textZoom) {
        this.textZoom = textZoom;
        EventBus.post(new TextZoomChangedEvent(this, textZoom));
    }

    /**
     * Decides what the address bar shows for a url, then posts it. Placeholder urls keep the page
     * url, local saved pages show their saved url or nothing, and on alternate hosts the url is
     * hidden while pending details target it, or when the alternate is not shown and some entry's
     * alternate url equals it; while the alternate is shown the original url appears instead.
     */
    @Override
    public final void setUrl(String s) {
        if (UrlUtils.isPlaceholderUrl(s)) {
            s = this.pageUrl;
        }
        else if (TabModel.getInstance().isLocalUrl(s)) {
            final SavedPageSource savedPage = TabModel.getInstance().findFolder(s);
            if (savedPage != null) {
                s = savedPage.getUrl();
            }
            else {
                s = "";
            }
        }
        else if (TabImpl.readerUrls.contains(UrlUtils.getHost(s))) {
            if (this.pendingPageInfo != null && this.pendingPageInfo.alternateUrl.equals(s)) {
                s = "";
            }
            else if (!this.isShowingAlternate()) {
                for (int i = 0; i < this.records.size(); i++) {
                    final TabStateRecord record = this.records.valueAt(i);
                    if (record.details != null && record.details.alternateUrl.equals(s)) {
                        s = "";
                        break;
                    }
                }
            }
            else {
                // isShowingAlternate implies details exist for the current entry.
                s = this.getDetails(this.currentIndex).originalUrl;
            }
        }
        // Shows internationalized host labels in Unicode unless they could be confused with other characters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && s != null && !s.isEmpty()) {
            final Uri uri = Uri.parse(s);
            final String host = uri.getHost();
            if (host != null) {
                if (idnaInstance == null) {
                    idnaInstance = IDNA.getUTS46Instance(0);
                }
                final StringBuilder builder = new StringBuilder();
                final IDNA.Info info = new IDNA.Info();
                // Each label is converted on its own with errors cleared first; a label stays as
                // given when conversion reports errors or changes nothing.
                final List<String> labels = StringUtils.split(host, '.', true);
                for (int i = 0; i < labels.size(); i++) {
                    final String label = labels.get(i);
                    info.getErrors().clear();
                    idnaInstance.labelToUnicode(label, builder, info);
                    final String unicode = builder.toString();
                    builder.setLength(0);
                    if (!info.hasErrors() && !unicode.equals(label) && !HomographChecker.isConfusable(unicode)) {
                        labels.set(i, unicode);
                    }
                }
                s = UrlUtils.replaceHost(uri, TextUtils.join(".", labels)).toString();
            }
        }
        this.setNormalizedUrl(s);
        // The active search follows the shown url: the pending search or the entry's search when
        // its url matches, and none when the url equals the page url but neither matches.
        final SearchSuggestion currentSearch = this.getCurrentSearch();
        if (this.pendingSearch != null && this.pendingSearch.url != null && this.pendingSearch.url.toString().equals(s)) {
            this.activeSearch = this.pendingSearch;
        }
        else if (currentSearch != null && currentSearch.url != null && currentSearch.url.toString().equals(s)) {
            this.activeSearch = currentSearch;
        }
        else if (this.pageUrl.equals(s)) {
            this.activeSearch = null;
        }
        this.dismissPermissionRequests();
        final String url = this.normalizedUrl;
        EventBus.post(new UrlChangedEvent(this, url));
    }

    /**
     * Only while the alternate is shown, the feature flag is off, and either forced or on an
     * unmetered network; any older preload is destroyed, and the new hidden view loads the
     * original url from the swapped history.
     */
    public final void preloadOriginal(final boolean force) {
        if (this.navigationHost != null) {
            final boolean metered = AppContext.getNetworkManager().getState().isMetered();
            if (this.isShowingAlternate() && !Features.has(131072) && (force || !metered)) {
                final EntryList list = this.createAlternateHistory();
                final String url = list.get(list.getCurrentIndex()).getUrl();
                final PageMode mode = this.resolvePageMode(url, null, null);
                this.dismissPreloadedView();
                this.preloadedView = this.createView(mode, list, new PreloadController(this));
                ((PreloadController) this.preloadedView.getUiListener()).targetUrl = url;
                this.preloadedView.reload();
            }
        }
    }

    @Override
    public final boolean canGoBack() {
        boolean b;
        if (!this.getActiveView().canGoBack()) {
            if (this.activeHandler != null) {
            }
            b = false;
        }
        else {
            b = true;
        }
        return b;
    }

    @Override
    public final void setTitle(final String s) {
        this.setPageTitle(s);
        this.postTitle(this.getTitle());
    }

    /**
     * On showing, the page is shown and the timer restarted; a request still unhandled is run
     * after a post, checked again because a load may have handled it meanwhile. A paused tab tells
     * the host it is paused when shown and resumed when hidden, and progress 0 lets a
     * zero-threshold read report fire.
     */
    public final void setVisible(final boolean visible) {
        this.visible = visible;
        this.getOrCreateView().setForeground(visible);
        if (visible) {
            this.lastNavigationTime = System.currentTimeMillis();
            if (this.activeHandler != null) {
                this.activeHandler.onShown();
            }
            EventBus.post(new TabShownEvent(this));
        }
        else if (this.activeHandler != null) {
            this.activeHandler.onHidden();
        }
        this.restartLoadTimer(visible);
        if (visible && this.pendingRequest != null && !this.pendingRequest.handled) {
            UiThreads.post(new Runnable() {
                @Override
                public void run() {
                    if (TabImpl.this.pendingRequest != null && !TabImpl.this.pendingRequest.handled) {
                        TabImpl.this.performRequest(TabImpl.this.pendingRequest);
                    }
                }
            });
        }
        if (this.paused) {
            if (this.visible) {
                this.navigationHost.onTabPaused();
                EventBus.post(new PausedTabShownEvent());
            }
            else {
                this.navigationHost.onTabResumed();
            }
        }
        this.updateLoadProgress(0.0F);
    }

    @Override
    public final boolean canGoForward() {
        boolean b;
        if (!this.getActiveView().canGoForward()) {
            if (this.activeHandler != null) {
            }
            b = false;
        }
        else {
            b = true;
        }
        return b;
    }

    public final boolean hasPageInfoAt(final int n) {
        return this.getDetails(n) != null;
    }

    public final void stop() {
        this.stopInternal(true);
    }

    public final void addToPageCounter(final int n) {
        this.pageCounter += n;
    }

    public final void notifyTitle(final String s) {
        this.postTitle(s);
    }

    /**
     * A built-in page reloads itself; otherwise the current entry reloads, and with no history the
     * pending request is loaded again.
     */
    @Override
    public final void reload() {
        this.takePendingPageInfo();
        if (this.activeHandler != null) {
            this.activeHandler.reload();
        }
        else if (!this.goToCurrentEntry() && this.pendingRequest != null) {
            this.load(this.pendingRequest.url, null, this.pendingRequest.source, null);
        }
    }

    public final void setThemeColor(final int themeColor) {
        this.themeColor = themeColor;
    }

    public final void assignPageUrl(final String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public final void setViewText(final String s) {
        this.getOrCreateView().onSettingChanged(s);
    }

    @Override
    public final boolean isBlank() {
        return this.getOrCreateView().isBlank();
    }

    public final boolean hasContent() {
        return this.getOrCreateView().hasContent();
    }

    /**
     * Blank urls match only a blank page url; any other url is compared with the initial url.
     */
    public final boolean isInitialUrl(final String s) {
        return UrlUtils.isBlankUrl(s) ? UrlUtils.isBlankUrl(this.pageUrl) : s.equals(this.initialUrl);
    }

    /**
     * Stops the timer, which posts timing for a running load, then detaches from the host.
     */
    @Override
    public final void destroy() {
        this.restartLoadTimer(false);
        this.setNavigationHost((NavigationHost) null);
    }

    /**
     * While the alternate is shown the displayed url is passed as the current url.
     */
    public final boolean openUrl(final String s) {
        final String currentUrl = this.isShowingAlternate() ? this.normalizedUrl : this.pageUrl;
        return this.getOrCreateView().openUrl(s, currentUrl);
    }

    public final void clearFocus() {
        this.getOrCreateView().clearFocus();
    }

    public final void requestFocus() {
        this.getOrCreateView().requestFocus();
    }

    public final void invalidate() {
        this.getOrCreateView().invalidate();
    }

    /**
     * Only a tab that holds a view pauses it and stops its load timer; unsuspend mirrors this.
     */
    public final void suspend() {
        final TabSession holder = this.sessionHolder;
        if (holder.view != null) {
            final TabImpl tab = holder.tab;
            tab.getOrCreateView().pauseIfVisible();
            tab.restartLoadTimer(false);
        }
    }

    public final void unsuspend() {
        final TabSession holder = this.sessionHolder;
        if (holder.view != null) {
            final TabImpl tab = holder.tab;
            tab.getOrCreateView().resumeIfVisible();
            tab.restartLoadTimer(true);
        }
    }

    @Override
    public final PageMode getPageMode() {
        return this.sessionHolder.getPageMode(true);
    }

    /**
     * The view's own mode wins; the session's mode applies while there is no view.
     */
    public final BrowsingMode getBrowseMode() {
        BrowsingMode mode;
        if (this.sessionHolder.view != null) {
            mode = this.sessionHolder.view.getBrowsingMode();
        }
        else {
            mode = this.sessionHolder.browsingMode;
        }
        return mode;
    }

    @Override
    public final boolean isFullscreen() {
        return this.getOrCreateView().isFullscreen();
    }

    public final void exitFullscreen() {
        this.getOrCreateView().exitFullscreen();
    }

    public final void notifyInfoChanged() {
        this.postInfoChanged();
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    public final void notifyInvalidated() {
        EventBus.post(new TabInvalidatedEvent(this));
    }

    public final void updateUi() {
        this.navigationHost.updateUi();
    }

    @Override
    public final Tab getTab() {
        return this;
    }

    public final boolean isLocked() {
        return false;
    }

    public final boolean isReadOnly() {
        return false;
    }

    public final Page getActiveHandler() {
        return this.activeHandler;
    }


    // The tab as the browser, the tab gallery and the session see it (Tab), in terms of the
    // tab's own state above.

    boolean active;
    /**
     * Set by setActive each time the active flag is written.
     */
    private long lastActiveTime;
    private boolean closing;
    private boolean discarded;
    private boolean reloadPending;
    /**
     * Bit flags changed by addFlags and removeFlags.
     */
    private int flags;
    private int tabIndex;
    private VoidCallback restoreCallback;
    private Object tag;

    @Override
    public final void onLabelChanged(final String title) {
        this.setTitle(title);
    }

    @Override
    public final void onLabelSelected(final String key) {
        this.notifyInfoChanged();
    }

    @Override
    public final int getId() {
        return this.tabId;
    }

    @Override
    public final BrowsingMode getBrowsingMode() {
        return this.getBrowseMode();
    }

    @Override
    public final void setBrowsingMode(final BrowsingMode mode) {
        this.onBrowsingModeChanged(mode);
    }

    @Override
    public final EntryList getHistoryEntries() {
        return this.getNavigationHistory();
    }

    @Override
    public final boolean hasHistory() {
        return this.getNavigationHistory().size() > 0;
    }

    @Override
    public final Persistable getPersistentState() {
        return this.saveState();
    }

    /**
     * 1 while loading, 0 otherwise.
     */
    @Override
    public final int getState() {
        return this.loading ? 1 : 0;
    }

    @Override
    public final ActivityCallback createActivityCallback(final ActivityObserver activity, final Titled title) {
        return this.observe(activity, title);
    }

    @Override
    public final TabContentView getLastEvent() {
        return this.getOrCreateView();
    }

    @Override
    public final void stopLoading() {
        this.stop();
    }

    @Override
    public final boolean isReady() {
        return this.isViewReady();
    }

    /**
     * Showing a discarded tab clears the flag; setVisible recreates the view through
     * getOrCreateView.
     */
    @Override
    public final void show() {
        this.discarded = false;
        this.setVisible(true);
    }

    @Override
    public final void hide() {
        this.setVisible(false);
        EventBus.post(new TabHiddenEvent(this));
    }

    @Override
    public final void setActive(final boolean active) {
        this.active = active;
        this.lastActiveTime = System.currentTimeMillis();
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final boolean isSelected() {
        return this.active;
    }

    @Override
    public final void activate() {
        this.setActive(true);
        this.show();
    }

    /**
     * Hidden before it is marked inactive.
     */
    @Override
    public final void deactivate() {
        this.hide();
        this.setActive(false);
    }

    @Override
    public final boolean isBackground() {
        return !this.visible;
    }

    @Override
    public final long getLastActiveTime() {
        return this.lastActiveTime;
    }

    /**
     * Runs destroy once; later calls do nothing.
     */
    @Override
    public final void close() {
        if (!this.closing) {
            this.closing = true;
            this.destroy();
        }
    }

    @Override
    public final boolean isClosing() {
        return this.closing;
    }

    /** The search engine that the tab searches with (null: the active one). */
    private SearchEngine searchEngine;

    @Override
    public final SearchEngine getSearchEngine() {
        return this.searchEngine;
    }

    @Override
    public final void setSearchEngine(final SearchEngine engine) {
        this.searchEngine = engine;
    }

    /** How many page views the tab holds now (none once it gave its view up). */
    public final int getViewCount() {
        return this.sessionHolder.getViewCount();
    }

    /** How far the tab is from being used: the shown tab 0, a hidden one 1, a paused hidden one 2. */
    public final int getInactivity() {
        if (this.visible) {
            return 0;
        }
        return this.paused ? 2 : 1;
    }

    /** A hidden tab gives up its page view to save memory; the view is made again when shown. */
    @Override
    public final void discard() {
        // Only a hidden tab that is not already discarded releases its view.
        if (!this.visible && !this.discarded) {
            this.discarded = true;
            this.sessionHolder.releaseView();
        }
    }

    @Override
    public final boolean isDiscarded() {
        return this.discarded;
    }

    /**
     * Recreates the view and runs the restore callback only for a discarded tab.
     */
    @Override
    public final void restore() {
        if (this.discarded) {
            this.discarded = false;
            this.getOrCreateView();
            if (this.restoreCallback != null) {
                this.restoreCallback.onReady();
            }
        }
    }

    @Override
    public final boolean isRestored() {
        return !this.discarded;
    }

    @Override
    public final void setRestoreCallback(final VoidCallback restore) {
        this.restoreCallback = restore;
    }

    /** Opens the given url as the page to restore. */
    @Override
    public final void restoreState(final String state) {
        this.load(state, null, OpenSource.Reload);
    }

    @Override
    public final boolean isReaderMode() {
        return this.getPageMode() == PageMode.Reader;
    }

    @Override
    public final PageMode getPreferredPageMode() {
        return this.getActiveMode();
    }

    @Override
    public final void requestThumbnail() {
        this.requestScreenshot(null);
    }

    @Override
    public final boolean canReload() {
        return !TextUtils.isEmpty(this.pageUrl);
    }

    @Override
    public final void setReloadPending(final boolean reload) {
        this.reloadPending = reload;
    }

    @Override
    public final void focus() {
        this.requestFocus();
    }

    @Override
    public final void blur() {
        this.clearFocus();
    }

    @Override
    public final String getDisplayUrl() {
        return this.normalizedUrl;
    }

    @Override
    public final String getHost() {
        return UrlUtils.getHost(this.pageUrl);
    }

    @Override
    public final boolean matchesHost(final String host) {
        return host != null && host.equalsIgnoreCase(this.getHost());
    }

    @Override
    public final boolean isSameUrl(final String url) {
        return url != null && (url.equals(this.pageUrl) || url.equals(this.normalizedUrl));
    }

    @Override
    public final String getReferrer() {
        return this.previousUrl;
    }

    /**
     * The search text is returned only while a search is active for the page.
     */
    @Override
    public final String getSearchQuery() {
        final SearchSuggestion search = this.getCurrentSearchQuery();
        return search != null ? this.searchText : null;
    }

    @Override
    public final int getProgress() {
        // Integer percent of resources loaded; with no total it is 0 while loading and 100
        // otherwise. Example: 3 of 4 gives 75.
        return this.totalCount > 0 ? this.loadedCount * 100 / this.totalCount : (this.loading ? 0 : 100);
    }

    @Override
    public final boolean canNavigate(final int v) {
        return this.canGoToOffset(v);
    }

    @Override
    public final void goForward() {
        this.navigateHistory(1);
    }

    @Override
    public final void loadUrl(final String url) {
        this.load(url, null, OpenSource.UiLink);
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    public final boolean hasFlag(final int v) {
        return (this.flags & v) != 0;
    }

    @Override
    public final void addFlags(final int flags) {
        this.flags |= flags;
    }

    @Override
    public final void removeFlags(final int flags) {
        this.flags &= ~flags;
    }

    @Override
    public final void setTabIndex(final int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }

    /**
     * The message is kept as the tab's tag.
     */
    @Override
    public final void sendMessage(final Object messageData) {
        this.tag = messageData;
    }

    @Override
    public final void applyConsent(final ConsentState consentState, final boolean blockTrackers, final boolean withUsText) {
        this.onConsentChanged(consentState, blockTrackers, withUsText);
    }

    @Override
    public final String getUserAgent() {
        return null;
    }

    @Override
    public final String getPageId() {
        return String.valueOf(this.tabId);
    }

    @Override
    public final CommentListener getCommentListener() {
        // Only a web view page shows news articles with comments.
        final TabContentView view = this.sessionHolder.view;
        return view instanceof WebPage ? ((WebPage) view).commentListener : null;
    }

    @Override
    public final boolean hasComments() {
        return false;
    }

    @Override
    public final boolean isSecure() {
        return this.pageUrl.startsWith("https:");
    }

    @Override
    public final int getSecurityLevel() {
        // A reported level wins; before any report the url scheme decides.
        return this.securityLevel >= 0 ? this.securityLevel : this.isSecure() ? SecurityLevel.SECURE : SecurityLevel.INSECURE;
    }

    @Override
    public final void onSecurityChanged(final int level) {
        this.securityLevel = level;
    }

    /**
     * Zero without a host.
     */
    @Override
    public final int getContentWidth() {
        return this.navigationHost != null ? this.navigationHost.getContentWidth() : 0;
    }

    @Override
    public final int getContentHeight() {
        return this.navigationHost != null ? this.navigationHost.getContentHeight() : 0;
    }

    @Override
    public final String getFaviconUrl() {
        return null;
    }

    @Override
    public final String getLanguage() {
        return null;
    }

    @Override
    public final boolean isDesktopMode() {
        return false;
    }

    @Override
    public final boolean isAudible() {
        return false;
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final boolean isCrashed() {
        return false;
    }

    // TabController: what the page view asks of its tab besides the above.

    /** The view dropped its page state: nothing is loading any more. */
    @Override
    public final void release() {
        this.setLoading(false);
    }

    @Override
    public final boolean isAlive() {
        // False once the host is gone or close has run.
        return this.navigationHost != null && !this.closing;
    }

    @Override
    public final boolean isInteractive() {
        // Only the shown tab that is not paused.
        return this.visible && !this.paused;
    }

    @Override
    public final void openUrl(final String url, final String referrer, final OpenSource source) {
        this.load(url, referrer, source);
    }

    /** Opens the url in a new tab of the same browsing mode, right after this one. */
    @Override
    public final void openInNewTab(final String url, final boolean openInBackground, final int sourceTabId) {
        AppContext.getTabManager().createTab(this.getBrowsingMode(), this, !openInBackground, url, OpenSource.Link, null);
    }
}
