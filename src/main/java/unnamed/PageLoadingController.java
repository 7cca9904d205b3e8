/*
 * Decides when a navigation shows the full-page loading view and which animation handler that view
 * uses. updateLoading filters out unsuitable cases, picks a LoadingViewType for the open source
 * and starts the view on the tab. That tab is remembered in tab until finishLoading hides the view
 * and clears the field. Handlers are created on demand and cached per type in loaders.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.LoadingView;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;

public final class PageLoadingController {
    LoadingView loadingView;
    final Map<LoadingViewType, LoadingStateHandler> loaders = new EnumMap<>(LoadingViewType.class);
    TabManager pendingTab;
    final BrowserActivity tabManager;
    Tab tab;

    PageLoadingController(BrowserActivity tabManager) {
        this.tabManager = tabManager;
    }

    /**
     * Creates the handler for a type on first request and reuses it afterwards, so any state a
     * handler keeps carries over between loads.
     */
    final LoadingStateHandler getLoader(LoadingViewType loadingType) {
        LoadingStateHandler loader = this.loaders.get(loadingType);
        if (loader == null) {
            loader = loadingType.createHandler();
            this.loaders.put(loadingType, loader);
        }
        return loader;
    }

    final void updateLoading(Tab tab, String url, OpenSource openSource, String referrer, Details details) {
        // Nothing happens while the view is already loading, when the activity is in the
        // background, for internal or test URLs, for URLs without a host, or on webview pages.
        if (!this.loadingView.loading && this.tabManager.isInForeground() && !UrlUtils.isOperaUiNotTest(url) && !UrlUtils.isOperaTest(url) && UrlUtils.getHost(url) != null && this.tabManager.currentPageType != TabKind.Webview) {
            LoadingViewType loaderType = null;
            // Candidates are tried in the order forSource returns them, and the first one that
            // fits wins. NORMAL always fits, and FACEBOOK needs a non-empty URL that passes
            // UrlUtils.isFacebookUrl. READER_MODE needs details whose originalUrl differs from url
            // and whose mode is not ORIGINAL.
            Iterator<LoadingViewType> it = LoadingViewType.forSource(openSource).iterator();
            while (it.hasNext()) {
                boolean z;
                LoadingViewType candidate = it.next();
                switch (candidate) {
                    case NORMAL:
                        loaderType = candidate;
                        break;
                    case FACEBOOK:
                        if (!(TextUtils.isEmpty(url) || !UrlUtils.isFacebookUrl(url))) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            loaderType = candidate;
                            break;
                        }
                        break;
                    case READER_MODE:
                        if (!(details == null || UrlUtils.isSameUrlKey(details.originalUrl, StringUtils.nullToEmpty(url)) || details.mode == OpenType2.ORIGINAL)) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z) {
                            loaderType = candidate;
                            break;
                        }
                        break;
                    default:
                        break;
                }
                if (loaderType != null) {
                    break;
                }
            }
            // A FACEBOOK choice is dropped on OBML pages when PageView.dimenPixels returns true
            // for the page history value.
            if (loaderType != null && (loaderType != LoadingViewType.FACEBOOK || tab.getPageMode() != PageMode.OBML || !PageView.dimenPixels(((PageView) tab.getContent()).history.value))) {
                this.loadingView.setLoadingAnimation(getLoader(loaderType));
                boolean noProgressAvailable = tab.getProgress() == 0;
                boolean canHandleNavigationFromRecent = openSource != null && (openSource == OpenSource.Typed || openSource == OpenSource.SearchQuery || openSource == OpenSource.SearchSuggestion);
                boolean hasReferredFromAnotherHost = (!canHandleNavigationFromRecent || TextUtils.isEmpty(referrer) || UrlUtils.isSameHost(referrer, url)) ? false : true;
                // The view is shown only when the tab has no progress yet, or when a typed or
                // search navigation has a referrer on another host.
                if (noProgressAvailable || hasReferredFromAnotherHost) {
                    tab.setLoadingView(this.loadingView);
                    String title = tab.getTitle();
                    LoadingView loadingView = this.loadingView;
                    if (TextUtils.isEmpty(title)) {
                        title = url;
                    }
                    loadingView.animation.onLoadStart(title, openSource);
                    // The argument is true only when no tab was already loading, and GLUI pages
                    // skip the call.
                    if (this.tabManager.currentPageType != TabKind.GLUI) {
                        setLoading(this.tab == null);
                    }
                    this.tab = tab;
                }
            }
        }
    }

    final void setLoading(boolean hasProgress) {
        this.loadingView.showLoading(hasProgress);
    }

    /**
     * Hides the view only if a load was started, so repeated calls do nothing.
     */
    final void finishLoading(boolean canAnimate) {
        if (this.tab != null) {
            this.loadingView.hideLoading(true, canAnimate);
            this.tab = null;
        }
    }
}
