/*
 * Turns bus events into calls to controller.report, one FirstSessionEventType per handler, and
 * passes along the event fields that fill that type's format. Most handlers report every event.
 * Some filter first: view ids of -1 or ids with no resource name, tabs that are not loading,
 * activities other than BrowserActivity, and one setting key. The base class's id table and its
 * dispatch method route events to these handlers.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

/**
 * Reports browser, tab and start page events to the controller as {@link FirstSessionEventType} entries.
 * When run, it flushes the controller's pending reports and unregisters itself.
 */
final class StartPageEventListener extends StartPageEventHandlerBase implements Runnable {

    /**
     * Every handler reports to this controller, and run() uses it as well.
     */
    final BrowserEventController controller;

    private StartPageEventListener(BrowserEventController controller) {
        this.controller = controller;
    }

    /**
     * Package-visible constructor that delegates to the private one.
     */
    StartPageEventListener(BrowserEventController controller, byte b) {
        this(controller);
    }

    @Override
    @Subscribe
    public final void onTabsClosed(TabsClosedEvent event) {
        // Only closing all tabs (PRIMARY) and the other tabs (SECONDARY) is reported; any other
        // close type produces no report.
        if (event.value == TabsCloseType.PRIMARY) {
            controller.report(FirstSessionEventType.TAB_CLOSED_ALL);
        } else if (event.value == TabsCloseType.SECONDARY) {
            controller.report(FirstSessionEventType.TAB_CLOSED_OTHER);
        }
    }

    @Override
    @Subscribe
    public final void onOmnibarFocusChanged(FocusEvent event) {
        // event.focused is the single value for OMNIBAR_FOCUS_CHANGED's %s format.
        controller.report(FirstSessionEventType.OMNIBAR_FOCUS_CHANGED, event.focused);
    }

    @Override
    @Subscribe
    public final void onOmniSearch(SessionEvent event) {
        controller.report(FirstSessionEventType.OMNI_SEARCH);
    }

    @Override
    @Subscribe
    public final void onThemeChanged(ThemeChangedEvent event) {
        controller.report(FirstSessionEventType.THEME_CHANGED, event.theme);
    }

    @Override
    @Subscribe
    public final void onFeatureActivated(FeatureActivatedEvent event) {
        controller.report(FirstSessionEventType.FEATURE_ACTIVATED, event.source);
    }

    @Override
    @Subscribe
    public final void onViewClicked(TextClickEvent event) {
        controller.report(FirstSessionEventType.VIEW_CLICKED, event.value);
    }

    @Override
    @Subscribe
    public final void onViewIdClicked(ViewClickEvent event) {
        // View.NO_ID is -1, so a view without an id is skipped before any resource lookup.
        int id = event.view.getId();
        if (id == -1) return;
        try {
            // getResourceEntryName gives only the name part, so a view with id R.id.menu reports
            // "menu". An id with no matching resource throws NotFoundException, which the catch
            // block below handles.
            String s = AppContext.getContext().getResources().getResourceEntryName(id);
            controller.report(FirstSessionEventType.VIEW_CLICKED, s);
        } catch (Resources.NotFoundException e) {
            //doesn't matter if id is not found, just doesn't report the event
        }
    }

    @Override
    @Subscribe
    public final void onViewLongClicked(ViewLongClickEvent event) {
        // Same id filtering and name lookup as onViewIdClicked, but reported as VIEW_LONG_CLICKED.
        int id = event.view.getId();
        if (id == -1) return;
        try {
            controller.report(FirstSessionEventType.VIEW_LONG_CLICKED, AppContext.getContext().getResources().getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            //doesn't matter if id is not found, just doesn't report the event
        }
    }

    @Override
    @Subscribe
    public final void onUsageDataUpdated(StatChangedEvent event) {
        // The stat type and its value fill USAGE_DATA_UPDATED's %s=%d format, in that order.
        controller.report(FirstSessionEventType.USAGE_DATA_UPDATED, event.statType, event.value);
    }

    @Override
    @Subscribe
    public final void onSuggestionClicked(SuggestionHolder event) {
        // The suggestion's type is reported as a string; the suggestion's contents are not
        // reported.
        controller.report(FirstSessionEventType.SUGGESTION_CLICKED, event.suggestion.getTypeAsString());
    }

    @Override
    @Subscribe
    public final void onTabAdded(TabAddedEvent event) {
        // The new tab's id is reported, and onTabRemoved reports the id in the same way.
        controller.report(FirstSessionEventType.TAB_ADDED, event.tab.getId());
    }

    @Override
    @Subscribe
    public final void onTabCountChanged(TabCountChangedEvent event) {
        // The total and pinned counts fill t=%d|p=%d in that order; 4 tabs with 1 pinned give
        // t=4|p=1.
        controller.report(FirstSessionEventType.TAB_COUNT_CHANGED, event.total, event.pinned);
    }

    @Override
    @Subscribe
    public final void onTabLoadingChanged(BooleanTabEvent event) {
        // The event is reported only while the tab is loading. The value passed is event.enabled,
        // not the loading state.
        if (event.tab.isLoading()) {
            controller.report(FirstSessionEventType.TAB_LOADING_CHANGED, event.enabled);
        }
    }

    @Override
    @Subscribe
    public final void onTabRemoved(TabClosedEvent event) {
        controller.report(FirstSessionEventType.TAB_REMOVED, event.tab.getId());
    }

    @Override
    @Subscribe
    public final void onDownloadStatusChanged(DownloadFinishedEvent event) {
        controller.report(FirstSessionEventType.DOWNLOAD_STATUS_CHANGED, event.status);
    }

    @Override
    @Subscribe
    public final void onFavoriteActivated(FavoriteStateEvent event) {
        // The favorite state is reduced to a one-letter code, "p" when the item is pinned and "u"
        // otherwise.
        controller.report(FirstSessionEventType.FAVORITE_ACTIVATED, event.favorite.isPinned() ? "p" : "u");
    }

    @Override
    @Subscribe
    public final void onLanguageChanged(StringHolder event) {
        // TextUtils.isEmpty is true for both null and "", so either case is reported as "def".
        controller.report(FirstSessionEventType.LANGUAGE_CHANGED,
                TextUtils.isEmpty(event.text) ? "def" : event.text);
    }

    @Override
    @Subscribe
    public final void onFeedArticleClicked(LabelValue event) {
        // No value is passed, so nothing from the event reaches the report; the impression and
        // discover handlers below work the same way.
        controller.report(FirstSessionEventType.FEED_ARTICLE_CLICKED);
    }

    @Override
    @Subscribe
    public final void onFeedArticleImpression(FeedArticleImpressionEvent event) {
        controller.report(FirstSessionEventType.FEED_ARTICLE_IMPRESSION);
    }

    @Override
    @Subscribe
    public final void onDiscoverArticleClicked(NewsPushMarker event) {
        controller.report(FirstSessionEventType.DISCOVER_ARTICLE_CLICKED);
    }

    @Override
    @Subscribe
    public final void onDiscoverArticleImpression(NewsPushToken event) {
        controller.report(FirstSessionEventType.DISCOVER_ARTICLE_IMPRESSION);
    }

    @Override
    @Subscribe
    public final void onSearchCategoryChanged(SearchCategoryChangedEvent event) {
        controller.report(FirstSessionEventType.SEARCH_CATEGORY_CHANGED, event.category);
    }

    @Override
    @Subscribe
    public final void onSettingChanged(StringPair event) {
        // changes of this internal key are not reported
        if ("pending_initial_savings_reset".equals(event.key)) {
            return;
        }
        // The key and its value fill SETTING_CHANGED's %s=%s format.
        controller.report(FirstSessionEventType.SETTING_CHANGED, event.key, event.value);
    }

    @Override
    @Subscribe
    public final void onFeedCategoryChanged(TextEvent event) {
        controller.report(FirstSessionEventType.FEED_CATEGORY_CHANGED);
    }

    @Override
    @Subscribe
    public final void onNewsSourceChanged(SourceEvent event) {
        controller.report(FirstSessionEventType.NEWS_SOURCE_CHANGED, event.source);
    }

    @Override
    @Subscribe
    public final void onStartpageActivated(StartpageActivatedEvent event) {
        // Activation and deactivation report the same type and differ only in the boolean.
        controller.report(FirstSessionEventType.STARTPAGE_ACTIVE_CHANGED, true);
    }

    @Override
    @Subscribe
    public final void onStartpageDeactivated(StartpageDeactivatedEvent event) {
        controller.report(FirstSessionEventType.STARTPAGE_ACTIVE_CHANGED, false);
    }

    @Override
    @Subscribe
    public final void onInstallFailed(InstallFailedEvent event) {
        controller.report(FirstSessionEventType.INSTALL_FAILED, event.reason);
    }

    @Override
    @Subscribe
    public final void onMainActivityShown(MainActivityShownEvent event) {
        // Only a BrowserActivity counts; any other activity produces no report.
        if (event.activity instanceof BrowserActivity) {
            controller.report(FirstSessionEventType.MAIN_ACTIVITY_VISIBLE_CHANGED, true);
        }
    }

    @Override
    @Subscribe
    public final void onMainActivityHidden(MainActivityHiddenEvent event) {
        // Reports false under the same BrowserActivity check as onMainActivityShown.
        if (event.activity instanceof BrowserActivity) {
            controller.report(FirstSessionEventType.MAIN_ACTIVITY_VISIBLE_CHANGED, false);
        }
    }

    /**
     * Ends the first-session window first, then unregisters; the listener receives no further
     * events after this, so running it twice ends the window again.
     */
    @Override
    public final void run() {
        controller.resetSession();
        EventBus.unregister(this);
    }
}
