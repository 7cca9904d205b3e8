/*
 * A Tab in which every action does nothing and every query returns a fixed default. Most queries
 * answer null, false or 0. A few return fixed values instead: blank, the OBML page mode, private
 * browsing, the shared default state and an empty search query. The constructor only stores the
 * context and bounds, and no method here reads them.
 */
package unnamed;

import android.content.Context;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.PullSpinner;

final class NoOpTab implements Tab {
    final Context context;
    final Bounds bounds;
    BitmapResource bitmap;

    NoOpTab(Context context, Bounds bounds) {
        this.context = context;
        this.bounds = bounds;
    }

    @Override
    public final PageMode resolvePageMode(String url, String originalUrl, OpenSource openSource) {
        // Returns null for any URL, so no page mode is resolved.
        return null;
    }

    @Override
    public final void restoreState(String state) {
    }

    @Override
    public final int getId() {
        // Every instance reports id 0, so ids cannot tell two of these apart.
        return 0;
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void restore() {
    }

    @Override
    public final void discard() {
    }

    @Override
    public final boolean isReaderMode() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    /**
     * TabStore.closeTab calls close after removal; here the call has no effect.
     */
    @Override
    public final void close() {
    }

    @Override
    public final void setActive(boolean v) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void clearHistory() {
    }

    @Override
    public final void requestThumbnail() {
    }

    @Override
    public final boolean isSelected() {
        // Never reports as selected, whatever setActive or activate were called with.
        return false;
    }

    @Override
    public final boolean canReload() {
        return false;
    }

    @Override
    public final void focus() {
    }

    @Override
    public final void blur() {
    }

    @Override
    public final void setReloadPending(boolean reload) {
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final String getUserAgent() {
        return null;
    }

    @Override
    public final String getPageId() {
        return null;
    }

    @Override
    public final Details getDetails() {
        // Returns null, so callers asking for details must cope with an absent value.
        return null;
    }

    @Override
    public final CommentListener getCommentListener() {
        return null;
    }

    @Override
    public final boolean hasComments() {
        return false;
    }

    @Override
    public final String getDisplayUrl() {
        // Like the other URL getters here, it returns null rather than an empty string.
        return null;
    }

    @Override
    public final SearchSuggestion getSearchSuggestion() {
        return null;
    }

    @Override
    public final boolean isPinned() {
        return false;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final boolean canGoBack() {
        return false;
    }

    @Override
    public final boolean isSecure() {
        return false;
    }

    @Override
    public final boolean canNavigate(int v) {
        // False for any step count, matching canGoBack and canGoForward.
        return false;
    }

    @Override
    public final int getProgress() {
        // Load progress stays at 0 because nothing is ever loaded.
        return 0;
    }

    @Override
    public final String getOriginalUrl() {
        return null;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getUrl() {
        return null;
    }

    @Override
    public final String getHost() {
        return null;
    }

    @Override
    public final int getSecurityLevel() {
        return 0;
    }

    @Override
    public final String getReferrer() {
        return null;
    }

    @Override
    public final int getContentWidth() {
        return 0;
    }

    @Override
    public final int getContentHeight() {
        return 0;
    }

    @Override
    public final String getSearchQuery() {
        // Returns an empty string rather than null, unlike the other string getters in this class.
        return "";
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

    /**
     * Any flag reads as unset; addFlags and removeFlags keep nothing, so this never changes.
     */
    @Override
    public final boolean hasFlag(int v) {
        return false;
    }

    @Override
    public final boolean isAudible() {
        return false;
    }

    @Override
    public final long getLastActiveTime() {
        // Reports 0 as the last active time.
        return 0;
    }

    @Override
    public final void addFlags(int flags) {
    }

    @Override
    public final void removeFlags(int flags) {
    }

    @Override
    public final ActivityCallback createActivityCallback(ActivityObserver activity, Titled title) {
        // No callback object is created; the arguments are ignored.
        return null;
    }

    @Override
    public final EntryList getHistoryEntries() {
        // Returns null while hasHistory reports false.
        return null;
    }

    @Override
    public final int getState() {
        // Reports the shared default state rather than 0.
        return Defaults.DEFAULT_STATE;
    }

    @Override
    public final boolean hasHistory() {
        return false;
    }

    @Override
    public final void resume() {
    }

    @Override
    public final Persistable getPersistentState() {
        // Returns null, so there is no state to persist.
        return null;
    }

    @Override
    public final TabContentView getLastEvent() {
        return null;
    }

    @Override
    public final void stopLoading() {

    }

    @Override
    public final void reload() {
    }

    @Override
    public final void goBack() {

    }

    @Override
    public final boolean isFullscreen() {
        return false;
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final Object getTag() {
        return null;
    }

    @Override
    public final boolean isCrashed() {
        return false;
    }

    @Override
    public final boolean isBlank() {
        // The only boolean query here that returns true, so the tab always counts as blank.
        return true;
    }

    @Override
    public final void activate() {
    }

    @Override
    public final void deactivate() {
    }

    @Override
    public final boolean isClosing() {
        return false;
    }

    @Override
    public final boolean isDiscarded() {
        return false;
    }

    @Override
    public final PageMode getPreferredPageMode() {
        // No preferred mode, yet getPageMode reports OBML.
        return null;
    }

    @Override
    public final PageMode getPageMode() {
        // The current page mode is fixed at OBML.
        return PageMode.OBML;
    }

    @Override
    public final boolean isBackground() {
        return false;
    }

    @Override
    public final boolean canGoForward() {
        return false;
    }

    @Override
    public final void setUrl(String url) {

    }

    @Override
    public final BrowsingMode getBrowsingMode() {
        // Always private; setBrowsingMode cannot change it because it stores nothing.
        return BrowsingMode.Private;
    }

    @Override
    public final void goForward() {

    }

    @Override
    public final void pause() {

    }

    @Override
    public final boolean isSameUrl(String url) {
        return false;
    }

    @Override
    public final boolean matchesHost(String host) {
        return false;
    }

    @Override
    public final boolean isRestored() {
        return false;
    }

    @Override
    public final void openUrl(String url, String title, OpenSource source) {
    }

    @Override
    public final void openInNewTab(String url, boolean openInBackground, int sourceTabId) {
    }

    public final void openUrl(String url, String origin, OpenSource source, Details sourceInfo) {
    }

    @Override
    public final void setTabIndex(int tabIndex) {
    }

    @Override
    public final void sendMessage(Object messageData) {

    }

    @Override
    public final void setBrowsingMode(BrowsingMode mode) {

    }

    @Override
    public final void loadUrl(String url) {
    }

    @Override
    public final void setRestoreCallback(VoidCallback restore) {

    }

    @Override
    public final void setLoadingView(LoadingView loadingView) {
    }

    @Override
    public final void setPullSpinner(PullSpinner spinner) {

    }

    public final void setResultListener(ResultListener2 listener) {

    }

    @Override
    public final void applyConsent(ConsentState consentState, boolean blockTrackers, boolean withUsText) {

    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean isReady() {
        // Never ready, while isBlank reports true.
        return false;
    }
}
