package unnamed;

/**
 * A page's view and engine inside a tab: the web view page or the compressed (OBML) page. Each
 * implementation answers the calls its engine has; a default here is what an engine without that
 * feature answers.
 */
public interface TabContentView {
    default boolean isNativePage() {
        return false;
    }

    /** Jumps to the page's comments, or back to where the reader was; false when there are none. */
    default boolean scrollToComments() {
        return false;
    }

    default void goBackOrForward(int steps) {
    }

    default void updateLayout(int bottomMargin, int toolbarHeight, boolean toolbarVisible) {
    }

    default ActivityCallback openResource(ActivityObserver observer, Titled title) {
        return null;
    }

    default void scheduleCallback(VoidCallback callback) {
    }

    void setPageMode(PageMode pageMode);

    default void restoreHistory(EntryList entries, int baseId) {
    }

    default void find(String text) {
    }

    default void loadUrl(String url, String referrer, OpenSource source) {
    }

    default void openDialog(String url, String message, String title) {
    }

    default void setForeground(boolean foreground) {
    }

    default boolean isDefaultBrowsing() {
        return false;
    }

    default boolean saveWebArchive(String title, String url) {
        return false;
    }

    EntryList getHistory(boolean includeState);

    void goBack();

    default void onSettingChanged(String name) {
    }

    default boolean canGoBackOrForward(int steps) {
        return false;
    }

    default void setUserId(String userId) {
    }

    boolean canGoBack();

    boolean canGoForward();

    void stopLoading();

    void reload();

    default boolean isDocument() {
        return false;
    }

    default boolean isSavedPage() {
        return false;
    }

    void destroy();

    default void findNext() {
    }

    default void findPrevious() {
    }

    default void clearFind() {
    }

    default void pauseIfVisible() {
    }

    default void resumeIfVisible() {
    }

    PageMode getPageMode();

    BrowsingMode getBrowsingMode();

    default boolean hasPendingItems() {
        return false;
    }

    default void showPendingItems() {
    }

    default void onLowMemory() {
    }

    default void stopFling() {
    }

    default ToolbarCallback getUiBridge() {
        return null;
    }

    default void clearHistory() {
    }

    default long getContentId() {
        return 0;
    }

    default TabListener getTabListener() {
        return null;
    }

    /** The tab controller that the view reports to (the tab, or a controller of a view made ahead). */
    default void setUiListener(TabController listener) {
    }

    default TabController getUiListener() {
        return null;
    }

    /** What drives the view inside its engine (the web view page's controller, the compressed page's tab host). */
    default Object getController() {
        return null;
    }

    /** Hands the pull-to-refresh spinner to the view (null takes it away). */
    default void setPullSpinner(com.opera.android.custom_views.PullSpinner pullSpinner) {
    }

    /** Draws the visible part of the page into a bitmap of the given size and hands it to the callback. */
    default void captureBitmap(ResultListener2 callback, int width, int height) {
    }

    /** Stops what the view is doing (its load). */
    default void cancel() {
        stopLoading();
    }

    /** What the view keeps about its page besides the history; none by default. */
    default PageExtras getPageExtras() {
        return null;
    }

    /** Whether the view shows no page yet. */
    default boolean isBlank() {
        return false;
    }

    default boolean hasContent() {
        return !isBlank();
    }

    /** Lets the view open the URL itself (a move inside the page shown from currentUrl); false when it does not. */
    default boolean openUrl(String url, String currentUrl) {
        return false;
    }

    default void clearFocus() {
    }

    default void requestFocus() {
    }

    /** Draws the view again. */
    default void invalidate() {
    }

    /** Whether the page shows an element (a video) in fullscreen. */
    default boolean isFullscreen() {
        return false;
    }

    default void exitFullscreen() {
    }

    /**
     * Lays the page out by the bottom bar (BrowserFragment's layoutTop/layoutBottom/layoutAnimated,
     * which FullscreenListener sets): the bar's current offset, its full height and whether it shows.
     */
    default void setLayout(int offset, int extent, boolean shown) {
        updateLayout(offset, extent, shown);
    }

}
