/*
 * Reader mode page that places a WebView inside one scrolling container with an articles list and
 * a comments list. Article text for the current URL, taken from the tab's preload or details,
 * feeds both lists' queries. Load and reload starts reset the lists, while deferred tasks and
 * reload ends refill them. scrollToComments alternates between jumping to the first comment and
 * returning to the saved position. createView must run first, because the scroll and padding
 * helpers use webContainer.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.bar.EditCommentLayout;
import com.opera.android.browser.webview.WebViewContainer;
import com.opera.android.browser.webview.WebViewContainer$1;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.List;

public final class ReaderModeView extends WebPage {
    private WebViewContainer webContainer;
    /**
     * Top list with no load checker; both sections stay null until createView runs.
     */
    ArticleListController articlesSection;
    ArticleListController commentsSection;

    ReaderModeView(Context context, PageMode pageMode, BrowsingMode browsingMode) {
        super(context, pageMode, browsingMode);
    }

    /**
     * Disables both lists and clears their selections, then clamps the scroll to the comments
     * list.
     */
    private void pause() {
        resetSection(articlesSection);
        resetSection(commentsSection);
        resume();
    }

    private void resume() {
        WebViewContainer webViewContainer = webContainer;
        // Finds the largest scroll that keeps the viewport above the comments list. A bottomList
        // top of 2000 and a height of 800 give 1200, so a scrollY of 1500 drops to 1200. A
        // negative limit clamps to 0, and smaller scrolls are kept.
        int i = webViewContainer.bottomList.getTop() - webViewContainer.getHeight();
        if (i < webViewContainer.getScrollY()) {
            webViewContainer.scrollTo(0, Math.max(i, 0));
        }
    }

    private String applySettings() {
        // Text is returned only if it belongs to the web view's URL: preloaded text when the tab
        // is preloaded and the preloaded URL has the same key, otherwise the details text when its
        // alternateUrl matches. Anything else, including a missing tab, gives null.
        if (webUiListener == null || webUiListener.getTab() == null) {
            return null;
        }
        String nullToEmpty = StringUtils.nullToEmpty(webView.getUrl());
        Details extension;
        if (webUiListener.getTab().isPreloaded() && UrlUtils.isSameUrlKey(StringUtils.nullToEmpty(webUiListener.getTab().getPreloadedUrl()), nullToEmpty)) {
            return webUiListener.getTab().getPreloadedText();
        }
        extension = webUiListener.getTab().getDetails();
        return (extension == null || !UrlUtils.isSameUrlKey(extension.alternateUrl, nullToEmpty)) ? null : extension.text;
    }

    final boolean injectTurboScript() {
        return applySettings() != null;
    }

    private void updateSection(ArticleListController articleListController) {
        if (articleListController != null) {
            String applySettings = applySettings();
            // A section is enabled only when the page is not busy, the tab is preloaded and text
            // exists. Every other case, including text from details alone, disables it.
            if (!(isBusy() || !webUiListener.getTab().isPreloaded() || TextUtils.isEmpty(applySettings))) {
                articleListController.setQuery(applySettings);
                if (articleListController.emptyLoader != null) {
                    articleListController.emptyLoader.enable();
                    return;
                }
                return;
            }
            articleListController.disable();
        }
    }

    private void loadSectionText(ArticleListController articleListController) {
        if (articleListController != null) {
            String applySettings = applySettings();
            // Unlike updateSection, this sets the query but never enables or disables the section.
            if (!TextUtils.isEmpty(applySettings)) {
                articleListController.setQuery(applySettings);
            }
        }
    }

    private static void resetSection(ArticleListController articleListController) {
        if (articleListController != null) {
            articleListController.disable();
            if (articleListController.emptyLoader != null) {
                articleListController.emptyLoader.clearSelection();
            }
        }
    }

    @Override
    public final boolean scrollToComments() {
        // The first call saves positions in flingTarget and jumps to the comments; the next call
        // restores them, clears flingTarget and returns true without searching.
        if (commentsSection == null) {
            return false;
        }
        WebViewContainer webViewContainer = webContainer;
        int firstVisiblePosition;
        if (webViewContainer.flingTarget != null) {
            ContainerLayout containerLayout = webViewContainer.flingTarget;
            webViewContainer.flingTarget = null;
            webViewContainer.scrollTo(0, containerLayout.paddingLeft);
            int scrollY = webViewContainer.getScrollY();
            int height = webViewContainer.getHeight() + scrollY;
            // Inner scrolls are restored only for a child that spans the whole viewport; a partly
            // visible child keeps its current offset.
            if (!(webViewContainer.scrollableChild == null || webViewContainer.scrollableChild.getTop() > scrollY || webViewContainer.scrollableChild.getBottom() < height)) {
                webViewContainer.scrollableChild.scrollTo(0, containerLayout.paddingTop);
            }
            if (!(webViewContainer.bottomList == null || webViewContainer.bottomList.getTop() > scrollY || webViewContainer.bottomList.getBottom() < height)) {
                ((LinearLayoutManager) webViewContainer.bottomList.getLayoutManager()).scrollToPositionWithOffset(containerLayout.paddingRight, 0);
            }
            firstVisiblePosition = 1;
        } else {
            firstVisiblePosition = 0;
        }
        if (firstVisiblePosition != 0) {
            return true;
        }
        ArticleListController articleListController = commentsSection;
        int i = -1;
        // Finds the first ListItem in the comments adapter. With no adapter helper or no such
        // item, the method returns false and saves nothing.
        if (articleListController.adapterHelper != null) {
            List items = ((StartPageAdapter) articleListController.recyclerView.getAdapter()).getItems();
            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof ListItem) {
                    i = index;
                    break;
                }
            }
        }
        if (i == -1) {
            return false;
        }
        webViewContainer = this.webContainer;
        firstVisiblePosition = webViewContainer.bottomList != null ? ((LinearLayoutManager) webViewContainer.bottomList.getLayoutManager()).findFirstVisibleItemPosition() : 0;
        int scrollY2 = webViewContainer.getScrollY();
        // Saves the container scroll, the web view scroll and the list's first visible position
        // for the return trip.
        webViewContainer.flingTarget = new ContainerLayout(webViewContainer, scrollY2, webViewContainer.scrollableChild != null ? webViewContainer.scrollableChild.getScrollY() : 0, firstVisiblePosition);
        int pullDistance = this.webView.pullDistance;
        webViewContainer = this.webContainer;
        ArticleListController articleListController2 = this.commentsSection;
        boolean adSelected = false;
        if (articleListController2.emptyLoader != null) {
            ContentBinder contentBinder = articleListController2.emptyLoader;
            if (contentBinder.enabled && contentBinder.hasSelectedAd()) {
                adSelected = true;
            }
        }
        // With an ad selected, the container lands on the comments list top and the list scrolls
        // instead. Otherwise the container stops pullDistance above the list. For a list top of
        // 3000 and a pullDistance of 120, no ad gives 2880, and an ad gives 3000 with item i
        // placed 120 pixels down.
        int offset = adSelected ? 0 : pullDistance;
        // Any running fling, velocity tracking and list scroll are stopped first so they cannot
        // move the view after the jump.
        if (!webViewContainer.scroller.isFinished()) {
            webViewContainer.scroller.forceFinished(true);
        }
        webViewContainer.releaseVelocityTracker();
        webViewContainer.bottomList.stopScroll();
        webViewContainer.scrollTo(0, (!webViewContainer.hasScrollChildren() ? 0 : webViewContainer.bottomList.getTop()) - offset);
        if (offset == 0 && i != -1) {
            ((LinearLayoutManager) webViewContainer.bottomList.getLayoutManager()).scrollToPositionWithOffset(i, pullDistance);
        }
        AutoReaderModeController.activate(true);
        return true;
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    protected final void addJavascriptBridge() {
        super.addJavascriptBridge();
        // The bridge reaches this view through ReaderModeActions, which ignores preload changes
        // after destroy.
        webView.addJavascriptInterface(new ReaderModeJsBridge(new ReaderModeActions(this)), "ReaderModeArticlePage");
    }

    @Override
    protected final View getContentView() {
        return webContainer;
    }

    @Override
    protected final void scheduleDeferredTask() {
        // While the page is busy, text only goes into the queries, and updateSection then disables
        // both lists until a later call finds the page idle and preloaded.
        super.scheduleDeferredTask();
        if (isBusy()) {
            loadSectionText(articlesSection);
            loadSectionText(commentsSection);
        }
        updateSection(articlesSection);
        updateSection(commentsSection);
    }

    @Override
    protected final void onLoadStart() {
        pause();
    }

    @Override
    protected final void onReloadStart() {
        pause();
    }

    @Override
    public final void onReloadEnd() {
        if (injectTurboScript() && commentsSection != null) {
            commentsSection.loadComments();
        }
    }

    @Override
    protected final void detachView() {
        // Releases the comment observer and the loader, and removes the web view from the
        // container before the superclass detaches.
        resume();
        if (commentsSection != null) {
            ArticleListController articleListController = commentsSection;
            if (articleListController.commentLayout != null) {
                articleListController.commentLayout.commentObservers.remove(articleListController.listener);
            }
            if (articleListController.loader != null) {
                articleListController.loader.onStop();
                articleListController.loader.onDestroy();
            }
        }
        webContainer.removeView(webView);
        super.detachView();
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        this.webContainer = (WebViewContainer) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reader_mode_page, viewGroup, false);
        this.webContainer.setVisibility(View.INVISIBLE);
        WebViewContainer webViewContainer = this.webContainer;
        PullWebView webView = getWebView();
        // The web view is added at child index 1 only when no scrollable child exists, so a
        // repeated createView does not add it twice.
        if (webViewContainer.scrollableChild == null) {
            webViewContainer.scrollableChild = webView;
            webViewContainer.addView(webViewContainer.scrollableChild, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webViewContainer.scrollableChild.scrollListener = new WebViewContainer$1(webViewContainer);
        }
        this.webContainer.scrollListener = new ReaderModeView$1(this);
        StartPageRecyclerView startPageRecyclerView = (StartPageRecyclerView) this.webContainer.findViewById(R.id.top);
        this.articlesSection = new ArticleListController(startPageRecyclerView, null, null, ReaderModePosition.TOP);
        startPageRecyclerView = (StartPageRecyclerView) this.webContainer.findViewById(R.id.bottom);
        // The comment editor is looked up in the parent's root view, not in the inflated layout.
        EditCommentLayout editCommentLayout = (EditCommentLayout) viewGroup.getRootView().findViewById(R.id.comment_layout);
        this.commentsSection = new ArticleListController(startPageRecyclerView, new ReaderModeView$2(this), editCommentLayout, ReaderModePosition.BOTTOM);
        return this.webContainer;
    }

    @Override
    protected final PullWebView createWebView(Context context) {
        return new DefaultPullWebView(context, this);
    }

    @Override
    protected final void onPageLoadProgress(int i) {
        // The load progress value is applied directly as the top list's top padding.
        webContainer.topList.setPadding(0, i, 0, 0);
    }

    @Override
    protected final void setViewVisible(boolean z) {
        if (webContainer != null) {
            // Before createView this does nothing.
            webContainer.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
