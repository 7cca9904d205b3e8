package unnamed;

import android.text.TextUtils;

/**
 * A browser tab: one page with its history, state and view, shown or hidden by the tab manager.
 */
public interface Tab {
    PageMode resolvePageMode(String url, String originalUrl, OpenSource openSource);

    void restoreState(String state);

    int getId();

    void hide();

    void restore();

    void discard();

    boolean isReaderMode();

    boolean isVisible();

    void close();

    void setActive(boolean v);

    void show();

    void clearHistory();

    void requestThumbnail();

    boolean isSelected();

    boolean canReload();

    void focus();

    void blur();

    void setReloadPending(boolean reload);

    boolean isPaused();

    String getUserAgent();

    String getPageId();

    CommentListener getCommentListener();

    boolean hasComments();

    String getDisplayUrl();

    boolean isPinned();

    boolean isLoading();

    boolean canGoBack();

    boolean isSecure();

    boolean canNavigate(int v);

    int getProgress();

    String getOriginalUrl();

    String getTitle();

    String getUrl();

    String getHost();

    int getSecurityLevel();

    String getReferrer();

    int getContentWidth();

    int getContentHeight();

    String getSearchQuery();

    String getFaviconUrl();

    String getLanguage();

    boolean isDesktopMode();

    boolean hasFlag(int v);

    boolean isAudible();

    long getLastActiveTime();

    void addFlags(int flags);

    void removeFlags(int flags);

    ActivityCallback createActivityCallback(ActivityObserver activity, Titled title);

    Persistable getPersistentState();

    TabContentView getLastEvent();

    EntryList getHistoryEntries();

    int getState();

    boolean hasHistory();

    void resume();

    void stopLoading();

    void reload();

    void goBack();

    boolean isFullscreen();

    boolean isMuted();

    Object getTag();

    boolean isCrashed();

    boolean isBlank();

    void activate();

    void deactivate();

    boolean isClosing();

    boolean isDiscarded();

    PageMode getPreferredPageMode();

    PageMode getPageMode();

    boolean isBackground();

    boolean canGoForward();

    void setUrl(String url);

    BrowsingMode getBrowsingMode();

    void goForward();

    void pause();

    boolean isSameUrl(String url);

    boolean matchesHost(String host);

    boolean isRestored();

    void openUrl(String url, String referrer, OpenSource source);

    void openInNewTab(String url, boolean openInBackground, int sourceTabId);

    void setTabIndex(int tabIndex);

    void sendMessage(Object messageData);

    void setBrowsingMode(BrowsingMode mode);

    void loadUrl(String url);

    void setRestoreCallback(VoidCallback restore);

    void applyConsent(ConsentState consentState, boolean blockTrackers, boolean withUsText);

    boolean isActive();

    void destroy();

    boolean isReady();

    // The same queries and commands under the names other callers use.

    default BrowsingMode getMode() {
        return getBrowsingMode();
    }

    default boolean isPrivate() {
        return getBrowsingMode() == BrowsingMode.Private;
    }

    default boolean isRegular() {
        return getBrowsingMode() != BrowsingMode.Private;
    }

    default boolean isClosed() {
        return isClosing();
    }

    default boolean isActiveTab() {
        return isActive();
    }

    default String getCurrentUrl() {
        return getUrl();
    }

    default String getPageUrl() {
        return getUrl();
    }

    default long getLastAccessTime() {
        return getLastActiveTime();
    }

    default EntryList getEntries() {
        return getHistoryEntries();
    }

    default EntryList getPageStack() {
        return getHistoryEntries();
    }

    default boolean isCurrentUrl(String url) {
        return isSameUrl(url);
    }

    default boolean matchesUrl(String url) {
        return isSameUrl(url);
    }

    /** The view that shows the tab's page now (the same as getLastEvent). */
    default TabContentView getContent() {
        return getLastEvent();
    }

    /** Hands the pull-to-refresh spinner to the tab's view (null takes it away). */
    default void setPullSpinner(com.opera.android.custom_views.PullSpinner pullSpinner) {
    }

    /** The second version of the page at the current entry (its reader-mode form), or null. */
    default Details getDetails() {
        return null;
    }

    /** The search that the current entry shows the results of, or null. */
    default SearchSuggestion getSearchSuggestion() {
        return null;
    }

    /** The view that covers the page while it loads. */
    default void setLoadingView(com.opera.android.LoadingView loadingView) {
    }

    /** The app's own page (start page and other page URIs) shown at the current entry, or null. */
    default Page getOperaPage() {
        return null;
    }

    /** Same as getOperaPage, under the name that callers use. */
    default Page getPage() {
        return getOperaPage();
    }

    default PageMode getBrowserPageMode() {
        return getPageMode();
    }

    default void refresh() {
        reload();
    }

    default boolean isStartPage() {
        String url = getUrl();
        return url != null && url.startsWith("operaui://startpage");
    }

    default boolean isShowingStartPage() {
        return isStartPage();
    }

    /** A page in a web view, its reader version included (the badge switches it back). */
    default boolean isWebPage() {
        PageMode mode = getPageMode();
        return mode != null && mode.engine == EngineType.Webview;
    }

    default boolean hasLoadedUrl() {
        return !TextUtils.isEmpty(getUrl());
    }

    default boolean isLoaded() {
        return !isLoading() && hasLoadedUrl();
    }

    default void load(String url, String referrer, OpenSource source) {
        openUrl(url, referrer, source);
    }

    /** Loads the URL from the given referrer, as the source asks. */
    default void loadUrl(String url, String referrer, OpenSource source) {
        load(url, referrer, source);
    }

    /** The tab as the host of its page, for downloads and the compression proxy. */
    default TabHost getTabHost() {
        return new TabHostAdapter(this);
    }

    /** Runs a load that was put off (see DeferredLoadTask), with the page's details. */
    default void loadDeferred(String title, String url, String referrer, Details details) {
        load(url, referrer, OpenSource.Link);
    }

    default void onStateChanged(ConsentState consentState, boolean blockTrackers, boolean withUsText) {
        applyConsent(consentState, blockTrackers, withUsText);
    }

    // What a tab without the feature answers: no reader mode, no news article, no comments, nothing
    // blocked or saved. Tabs that have the feature override these.

    default boolean isReaderModeSupported() {
        return false;
    }

    default boolean supportsReaderMode() {
        return isReaderModeSupported();
    }

    default boolean isReaderModeAllowed() {
        return false;
    }

    default boolean isReaderModeExcluded() {
        return false;
    }

    default boolean isReaderModeOn() {
        return isReaderMode();
    }

    default boolean isReaderModeEntered() {
        return isReaderMode();
    }

    default boolean canTurnOffReaderMode() {
        return isReaderMode();
    }

    default void enterReaderMode() {
    }

    default void toggleReaderMode() {
    }

    default void requestFullArticle() {
    }

    default String getFullArticleUrl() {
        return null;
    }

    /** The tab keeps the text of a page loaded ahead (see setPreloadEnabled). */
    default boolean isPreloaded() {
        return false;
    }

    default String getPreloadedUrl() {
        return null;
    }

    default String getPreloadedText() {
        return null;
    }

    default void setPreloadEnabled(boolean enabled) {
    }

    default boolean isArticle() {
        return false;
    }

    default boolean isShowingArticle() {
        return false;
    }

    default boolean isNewsArticle() {
        return false;
    }

    /** A post of the news feed's social part (a clip), which takes comments as articles do. */
    default boolean isNewsPost() {
        return false;
    }

    default boolean isNewsPage() {
        return false;
    }

    default boolean hasNewsFeed() {
        return false;
    }

    default boolean showsNewsFeed() {
        return false;
    }

    default boolean hasNewsEntry() {
        return getNewsEntryId() != null;
    }

    default String getNewsEntryId() {
        return null;
    }

    default String getNewsId() {
        return null;
    }

    default String getEntryId() {
        return getNewsEntryId();
    }

    default String getArticleId() {
        return null;
    }

    default String getArticleSource() {
        return null;
    }

    default String getArticleUrl() {
        return null;
    }

    default String getArticleTitle() {
        return null;
    }

    default String getPath() {
        return null;
    }

    default boolean canVote() {
        return false;
    }

    default boolean hasCommentPermission() {
        return false;
    }

    default boolean isCommentEntryEnabled() {
        return false;
    }

    default String getCommentUserId() {
        return null;
    }

    default void setCommentUserId(String userId) {
    }

    /** The tab leaves the page's media alone (no media handler script). */
    default boolean isMediaHandlingDisabled() {
        return false;
    }

    default boolean hasMediaLinks() {
        return false;
    }

    default void showMediaLinks() {
    }

    default int getBlockedAdsCount() {
        return 0;
    }

    default long getSavedBytes() {
        return 0;
    }

    default boolean usesDataSavings() {
        PageMode mode = getPageMode();
        return mode == PageMode.OBML || mode == PageMode.WebviewTurbo;
    }

    default String getTypedUrl() {
        return null;
    }

    default boolean isBackBlocked() {
        return false;
    }

    default boolean isInterstitial() {
        return false;
    }

    default boolean isError() {
        return false;
    }

    default boolean isHidden() {
        return false;
    }

    default boolean isInitialized() {
        return true;
    }

    default boolean isRestoring() {
        return false;
    }

    default boolean isOpenedExternally() {
        return false;
    }

    default boolean isPersistent() {
        return getBrowsingMode() != BrowsingMode.Private;
    }

    default boolean isPlaceholder() {
        return false;
    }

    default boolean canRetry() {
        return false;
    }

    default boolean hasPendingClose() {
        return false;
    }

    default void onHistoryCleared() {
        clearHistory();
    }

    default void onLoadingStart() {
    }

    default void onSettingChanged(String key) {
    }

    default void scrollBy(int dy) {
    }

    /** Loads the URL from the referrer, with the page's second version (its reader-mode form) if it has one. */
    default void navigate(String url, String referrer, OpenSource source, Details details) {
        load(url, referrer, source);
    }

    /** The location setting changed (the pages that asked for the location are told). */
    default void onLocationSettingChanged(int setting) {
    }

    /** The search engine that the tab searches with, or null for the active one. */
    default SearchEngine getSearchEngine() {
        return null;
    }

    default void setSearchEngine(SearchEngine engine) {
    }

    /** The search engine that the tab's saved state names (by its keyword), or null when it names none. */
    default SearchEngineRef getSearchEngineRef() {
        return null;
    }

    /** Hands a picture of the tab's page to the listener (null when there is none). */
    default void requestScreenshot(ResultListener2 listener) {
        listener.onResult(null);
    }

    /** Calls back once the tab's view is ready (has drawn its page). */
    default void addViewCallback(VoidCallback callback) {
        getContent().scheduleCallback(callback);
    }

    /** What the tab's page shows now, for the toolbar (the page mode of the tab). */
    default Object getPageState() {
        return getPageMode();
    }

    /** The news category that the tab's start page shows, or null when it shows none. */
    default String getNewsCategory() {
        return null;
    }

}
