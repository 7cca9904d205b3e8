/*
 * Subscribes to event bus messages and turns them into actions on a browser fragment and its tabs:
 * opening URLs, find-in-page commands, scrolling, cache eviction, settings, profile and location
 * changes, and dialogs. Most handlers act on the current tab through the static
 * BrowserFragment.getCurrentTab. The history, setting and open-request handlers walk the tab
 * manager's tabs. onOpenRequest carries most of the logic: it decides whether a request is routed
 * elsewhere, reuses a matching tab, opens a new tab or navigates the current one, and it reports
 * true to the request's callback only when a new tab was created.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.browser.BrowserFragment;

import java.util.ArrayList;
import java.util.List;

public final class BrowserFragmentEventHandler {
    final BrowserFragment fragment;

    /**
     * The byte argument is ignored; both constructors only store the fragment.
     */
    public BrowserFragmentEventHandler(BrowserFragment fragment, byte b) {
        this(fragment);
    }

    private BrowserFragmentEventHandler(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Private tabs never match, so a request never brings a private tab forward by URL.
     */
    private static boolean isMatchingTab(Tab tab, String url) {
        return tab.getBrowsingMode() != BrowsingMode.Private
                && tab.matchesUrl(url);
    }

    /**
     * An explicit parent tab wins. With none, and with useCurrentParent set, the current tab
     * becomes the parent; otherwise the parent is null.
     */
    private static Tab resolveTab(BrowserRequest request) {
        if (request.parentTab == null && request.useCurrentParent) {
            return BrowserFragment.getCurrentTab();
        } else {
            return request.parentTab;
        }
    }

    @Subscribe
    public final void onTabReset(LoadingStartEvent loadingStartEvent) {
        BrowserFragment.getCurrentTab().onLoadingStart();
    }

    @Subscribe
    public final void onOpenUrl(SingleItemHolder holder) {
        fragment.showGlobalDialog(holder.item);
    }

    @Subscribe
    public final void onOpenUrlInTab(ItemInfoHolder holder) {
        fragment.showDialog(holder.info, holder.item, false);
    }

    @Subscribe
    public final void onCacheClear(LanguageListMessage languageListMessage) {
        // Pushed content changes what pages are loaded in, so the remembered page modes go.
        BrowserFragment.getRendererCache(fragment).evictAll();
    }

    @Subscribe
    public final void onNavigationCommand(NavigationCommand navigationCommand) {
        // The find-in-page bar's commands go to the page of the current tab (FindCommand; its
        // next button posts CANCEL).
        TabContentView page = BrowserFragment.getCurrentTab().getContent();
        switch (navigationCommand.command) {
            case FindCommand.SEARCH:
                page.find(navigationCommand.argument);
                break;
            case FindCommand.CLOSE:
                page.clearFind();
                break;
            case FindCommand.PREVIOUS:
                page.findPrevious();
                break;
            case FindCommand.CANCEL:
                page.findNext();
                break;
        }
    }


    @Subscribe
    public final void onOpenRequest(BrowserRequest request) {
        Tab tab = BrowserFragment.getCurrentTab();
        String url = request.url;
        // A bookmark whose text does not look like a URL is treated as a search: the default
        // engine builds a search URL from its keyword and that text.
        if (request.source == OpenSource.Bookmark && !UrlUtils.looksLikeUrl(request.url)) {
            SearchBarEngine defaultSearchEngine = SearchEngineManager2.getInstance().getDefaultEngine();
            if (request.opensNewTab(tab)) {
                request.resolveBrowsingMode(tab);
            } else {
                tab.getBrowsingMode();
            }
            url = defaultSearchEngine.buildSearchUrl(defaultSearchEngine.getKeyword(), request.url);
        }
        // If the in-page handler or the general router takes the URL, nothing opens here and the
        // callback gets false.
        if (UrlRouter.handleUrlInPage(url, null, BrowserFragment.getCurrentTab())
                || UrlRouter.handleUrl(url, null)) {
            if (request.callback != null) {
                request.callback.onResult(false);
                return;
            }
            return;
        }
        // With a non-empty matchUrl, an existing non-private tab matching it is reused. The
        // current tab is checked first, then the first match in tab manager order.
        if (!TextUtils.isEmpty(request.matchUrl)) {
            Tab tabToReuse = null;
            if (BrowserFragment.getCurrentTab() == null || !isMatchingTab(BrowserFragment.getCurrentTab(), request.matchUrl)) {
                for (Tab otherTab : AppContext.getTabManager().tabs) {
                    if (isMatchingTab(otherTab, request.matchUrl)) {
                        tabToReuse = otherTab;
                        break;
                    }
                }
            } else {
                tabToReuse = BrowserFragment.getCurrentTab();
            }
            if (tabToReuse != null) {
                // The reused tab is activated first. It then opens the request URL if the UrlUtils
                // check below accepts it, and otherwise refreshes. The callback gets false because
                // no tab was created.
                AppContext.getTabManager().activateTab(tabToReuse);
                if (UrlUtils.isFacebookHttps(url)) {
                    tabToReuse.openUrl(url, request.referrer, request.source);
                } else {
                    tabToReuse.refresh();
                }
                if (request.callback != null) {
                    request.callback.onResult(false);
                    return;
                }
                return;
            }
        }
        // On the new-tab path the callback gets true. Otherwise the current tab navigates to the
        // URL and the callback gets false.
        if (request.opensNewTab(BrowserFragment.getCurrentTab())) {
            BrowsingMode browseMode = request.resolveBrowsingMode(BrowserFragment.getCurrentTab());
            KeyValueList keyValueList = request.history;
            TabImpl newTab;
            if (keyValueList != null) {
                // Given a history, the new tab is built from a restored state. Each key/value pair
                // becomes a page entry, and the requested URL is appended last and made current.
                // For example, two history items give three entries with currentIndex 2. The
                // capacity of size + 1 leaves room for that appended entry.
                List<PageUrl> pageUrls = new ArrayList<>(keyValueList.items.size() + 1);
                for (KeyValuePair pair : keyValueList.items) {
                    pageUrls.add(new PageUrl(pair.key, pair.value));
                }
                pageUrls.add(new PageUrl(url, "", null, null, request.extras, request.flags));
                TabState2 tabState = new TabState2();
                tabState.entries = pageUrls;
                tabState.currentIndex = pageUrls.size() - 1;
                tabState.sessionId = BrowserFragment.nextTabId();
                newTab = new TabImpl(browseMode, tabState, BrowserFragment.getTabWatcher(fragment));
                if (request.source == OpenSource.External) {
                    newTab.newPage = true;
                }
                // The fragment becomes the tab's navigation host; MenuClickHandler opens further
                // tabs through a tab's navigationHost.
                newTab.setNavigationHost(fragment);
                // Passes true unless the request asked to open in the background.
                fragment.openTab(resolveTab(request), newTab, !request.background);
            } else {
                newTab = (TabImpl) fragment.openTab(browseMode, resolveTab(request), !request.background, url, request.source, request.referrer);
            }
            // A null matchUrl is stored as an empty initialUrl.
            newTab.initialUrl = StringUtils.nullToEmpty(request.matchUrl);
            if (request.callback != null) {
                request.callback.onResult(true);
            }
        } else {
            BrowserFragment.getCurrentTab().navigate(url, request.referrer, request.source, request.extras);
            if (request.callback != null) {
                request.callback.onResult(false);
            }
        }
    }

    @Subscribe
    public final void onScrollBy(ScrollRequest scrollRequest) {
        int distance = scrollRequest.distance;
        // Any direction other than DOWN scrolls up. For example, distance 50 becomes -50 unless
        // the direction is DOWN.
        BrowserFragment.getCurrentTab().scrollBy(scrollRequest.direction != ScrollDirection.DOWN ? -distance : distance);
    }

    @Subscribe
    public final void onAllTabsUpdate(ClearHistoryEvent clearHistoryEvent) {
        for (Tab tab : AppContext.getTabManager().tabs) {
            tab.onHistoryCleared();
        }
    }

    @Subscribe
    public final void onCommandEvent(ItemRef itemRef) {
        AppContext.getTabManager().selectTab(itemRef.item);
    }

    @Subscribe
    public final void onRequestEvent(HandlerRequest requestEvent) {
        requestEvent.target.accept(requestEvent.argument);
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 stringPair2) {
        // Every tab receives the changed key first; only compression_mode also makes the fragment
        // react.
        for (Tab tab : AppContext.getTabManager().tabs) {
            tab.onSettingChanged(stringPair2.key);
        }
        if (stringPair2.key.equals("compression_mode")) {
            BrowserFragment.onCompressionModeChanged(fragment);
        }
    }

    @Subscribe
    public final void onProfileChanged(BooleanOption booleanOption) {
        // The GLUI setting is stored before updateForTab, so the current tab is refreshed under
        // the new value; enabling it also runs onGluiEnabled.
        BrowserFragment.setGlui(this.fragment, booleanOption.enabled);
        this.fragment.updateForTab(BrowserFragment.getCurrentTab());
        if (booleanOption.enabled) {
            BrowserFragment.onGluiEnabled(this.fragment);
        }
    }

    @Subscribe
    public final void onLocationChanged(LocationSettingEvent locationSettingEvent) {
        Tab tab = BrowserFragment.getCurrentTab();
        // Without a current tab, the location change is dropped.
        if (tab != null) {
            tab.onLocationSettingChanged(locationSettingEvent.setting);
        }
    }
}
