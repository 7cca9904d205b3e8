/*
 * Tracks which page or screen is current and posts each page it leaves to the EventBus as a
 * TabState. Subscribed events drive it. Navigation start and commit go through openPage, and
 * fragment opening and back move pages on and off backStack. Ads, error pages, side pages and
 * reloads swap current through setCurrent. While backStack is non-empty, navigation and start-page
 * events rewrite its front entry instead of current, because that entry stands for the tab hidden
 * behind the open fragment.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.NoSuchElementException;

public final class NavigationTracker {
    /**
     * Push, pop and removeFirst all work on the front; onNewWindow saves the page behind a
     * fragment here and onBack restores it.
     */
    private final ArrayDeque<TabState> backStack = new ArrayDeque<>();
    public TabState current;
    public TabState sidePage;
    /**
     * The first onNavigationStart after construction is dropped; later ones go through openPage.
     */
    private boolean ignoreFirstLoad = true;
    /**
     * Set when a fragment opens with no current page, so the next tab page or start page is pushed
     * onto backStack instead of becoming current.
     */
    private boolean pendingPush;
    /**
     * URL already recorded at navigation start, so the matching commit is not counted a second
     * time.
     */
    private String lastUrl;
    private TabState pageBeforeAd;

    private TabState popPage() {
        TabState page = null;
        try {
            page = backStack.pop();
        } catch (NoSuchElementException e) {
            // empty back stack: nothing to return to
        }
        return page;
    }

    private static TabType kindOf(Class<? extends BaseFragment> targetClass) {
        if (targetClass == DownloadsFragment.class) {
            return TabType.Downloads;
        } else if ((Class<?>) targetClass == SettingsFragment.class) {
            return TabType.Settings;
        } else if (targetClass == BookmarksFragment.class) {
            return TabType.Bookmark;
        } else if (targetClass == HistorySearchFragment.class) {
            return TabType.History;
        }
        return TabType.Other;
    }

    /**
     * A page not yet marked fromUser gets the mark and keeps its state; an already marked page in
     * Reload state is posted as Empty.
     */
    public static void notifyPage(TabState page) {
        if (page.fromUser) {
            if (page.state == TabStateKind.Reload) {
                page.state = TabStateKind.Empty;
            }
        } else {
            page.fromUser = true;
        }
        EventBus.post(page);
    }

    private void openPage(OpenSource source, Tab tab, boolean userInitiated) {
        if ("operaui://startpage".equals(tab.getPageUrl())) return;

        // Fills a missing source: a typed URL makes it Typed, otherwise a user-initiated load or a
        // URL without typed text makes it Link. A null source with a non-empty URL therefore
        // always becomes Typed or Link; it stays null only when both URLs are empty and the load
        // is not user-initiated.
        if (source == null &&
                !TextUtils.isEmpty(tab.getTypedUrl())) {
            source = OpenSource.Typed;
        } else if (source == null && userInitiated ||
                source == null &&
                        !TextUtils.isEmpty(tab.getUrl()) &&
                        TextUtils.isEmpty(tab.getTypedUrl())) {
            source = OpenSource.Link;
        }
        TabState page;
        String url = tab.getUrl();
        // Articles keep only whether they came from a link: Link gives Click, any other source
        // gives Empty.
        if (tab.isArticle()) {
            page = new TabState(TabType.Article,
                    source == OpenSource.Link ? TabStateKind.Click : TabStateKind.Empty);
        } else if (source == null) {
            page = new TabState(TabType.Page);
        } else if (source == OpenSource.Favorite) {
            // A favorite whose URL UrlUtils.isGoogle accepts and which contains the marker string
            // gets GoogleSpeeddial; every other favorite gets Speeddial.
            if (UrlUtils.isGoogle(url) && url.contains("ms-opera-mini-android")) {
                page = new TabState(TabType.Page, TabStateKind.GoogleSpeeddial);
            } else {
                page = new TabState(TabType.Page, TabStateKind.Speeddial);
            }
        } else if (source == OpenSource.NewsInternal) {
            page = new TabState(TabType.Article);
        } else if (source == OpenSource.SearchQuery ||
                source == OpenSource.SearchSuggestion) {
            page = new TabState(TabType.SearchFromAddressbar);
        } else {
            TabType type = TabType.Page;
            TabStateKind kind;
            switch (source) {
                case Typed:
                    kind = TabStateKind.Url;
                    break;
                case Link:
                case NewsExternal:
                    kind = TabStateKind.Click;
                    break;
                case Favorite:
                    kind = TabStateKind.Speeddial;
                    break;
                case Reload:
                    kind = TabStateKind.Reload;
                    break;
                case External:
                    kind = TabStateKind.External;
                    break;
                default:
                    kind = TabStateKind.Empty;
                    break;
            }
            page = new TabState(type, kind);
        }
        // Placement order: a pending push puts the page on the stack, and a non-empty stack has
        // its front replaced. A Bookmark or History load over the start page overwrites current
        // without posting the start page. Otherwise the old page is stopped and posted.
        if (pendingPush) {
            pendingPush = false;
            backStack.push(page);
        } else if (!backStack.isEmpty()) {
            backStack.removeFirst();
            backStack.push(page);
        } else if (EnumSet.of(OpenSource.Bookmark, OpenSource.History).contains(source)
                && current != null && current.type == TabType.StartPage) {
            current = page;
        } else {
            setCurrent(page);
        }
    }

    /**
     * Replaces current with a Reload copy, so the old page is stopped and posted; with no current
     * page nothing happens.
     */
    private void reloadCurrent() {
        if (current != null) {
            TabState page = current.copy();
            page.state = TabStateKind.Reload;

            setCurrent(page);
        }
    }

    /**
     * Every page leaving current here is marked stopped and posted; a null current simply takes
     * the new page.
     */
    private void setCurrent(TabState page) {
        if (current != null) {
            current.markStopped();

            notifyPage(current);
        }

        current = page;
    }

    @Subscribe
    public final void onPageLoaded(AdClickEvent event) {
        if (current != null) {
            current.loaded = true;
        }
    }

    @Subscribe
    public final void onProgress(AdImpressionEvent event) {
        if (current != null) {
            current.retryCount++;
        }
    }

    @Subscribe
    public final void onErrorPage(ReportMarker event) {
        setCurrent(new TabState(TabType.ErrorPage));
    }

    @Subscribe
    public final void onRefresh(FeatureActivatedEvent event) {
        switch (event.source) {
            case REFRESH_BUTTON:
            case PULL_TO_REFRESH:
                reloadCurrent();
                break;
        }
    }

    @Subscribe
    public final void onNewWindow(HandlerClassHolder event) {
        // Saves the tab page behind the new fragment; with none yet, pendingPush makes the next
        // tab page land on the stack instead.
        if (current != null) {
            backStack.push(current);
        } else {
            pendingPush = true;
        }

        setCurrent(new TabState(kindOf(event.handlerClass)));
    }

    @Subscribe
    public final void onBack(TargetClassHolder event) {
        TabType type = kindOf(event.targetClass);
        TabState page = popPage();
        if (page != null) {
            setCurrent(page.copy());
        }
    }

    @Subscribe
    public final void onFullscreenAd(FullscreenAdEvent event) {
        // Leaves pageBeforeAd alone, so only a page saved by onAdOpened can be restored when an ad
        // closes.
        setCurrent(new TabState(TabType.FullscreenAd));
    }

    @Subscribe
    public final void onAdClosed(AdClosedEvent event) {
        // Restores only while the ad is still current; if something else replaced it, the saved
        // page is kept.
        if (pageBeforeAd != null && current != null && current.type == TabType.FullscreenAd) {
            setCurrent(pageBeforeAd.copy());
            pageBeforeAd = null;
        }
    }

    @Subscribe
    public final void onAdOpened(AdOpenedEvent event) {
        pageBeforeAd = current;
        setCurrent(new TabState(TabType.FullscreenAd));
    }

    @Subscribe
    public final void onSidePageClosed(SidePageClosedEvent event) {
        // sidePage is public and never assigned a page inside this class; once restored it is
        // cleared.
        if (sidePage != null) {
            setCurrent(sidePage.copy());
            sidePage = null;
        }
    }

    @Subscribe
    public final void onNavigationStart(StateEvent event) {
        if (ignoreFirstLoad) {
            ignoreFirstLoad = false;
        } else {
            lastUrl = event.tab.getUrl();
            if (!TextUtils.isEmpty(lastUrl)) {
                openPage(null, event.tab, false);
            }
        }
    }

    @Subscribe
    public final void onNavigationCommit(NavigationEvent2 event) {
        // A commit for the URL saved at navigation start is skipped, which gives one entry per
        // load. Any other commit clears lastUrl and records the page with its real source.
        if (lastUrl == null || !lastUrl.equals(event.tab.getUrl())) {
            lastUrl = null;
            openPage(event.source, event.tab, event.userInitiated);
        }
    }

    @Subscribe
    public final void onResume(ResumeEvent event) {
        reloadCurrent();
    }

    @Subscribe
    public final void onStartPage(StartpageActivatedEvent event) {
        // Same placement rules as openPage, without the Bookmark/History case.
        if (pendingPush) {
            pendingPush = false;
            backStack.push(new TabState(TabType.StartPage));
        } else if (!backStack.isEmpty()) {
            backStack.removeFirst();
            backStack.push(new TabState(TabType.StartPage));
        } else {
            setCurrent(new TabState(TabType.StartPage));
        }
    }
}
