/*
 * Routes event-bus events to the BrowserActivity it was built with, turning each event into
 * changes to that activity's toolbar, tabs, popups, loading view, snackbars and fragments.
 * Handlers mostly forward one event field to an activity method, but a few share helpers: resetUi
 * returns the UI to its base state, activateTab and updateTabChrome copy a tab's state into the
 * chrome, and showSync opens the sync screen. The only state this class keeps itself is
 * pendingRunnable. onOpenNewTab can store a runnable there before posting a new-tab request, and
 * onTabLoaded runs it and clears it when the next tab-state event arrives.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.opera.android.Dimmer;
import com.opera.android.autocomplete.NativeSuggestionManager;
import com.opera.android.bar.ActionBar;
import com.opera.android.bookmarks.SimpleBookmarkItem;
import com.opera.android.browser.BrowserFragment;
import com.opera.android.browser.dialog.BlacklistedUrlSheet;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.defaultbrowser.ClearDefaultBrowserPopup;
import com.opera.android.defaultbrowser.DefaultBrowserPopup;
import com.opera.android.defaultbrowser.DefaultBrowserSetAlwaysPopup;
import com.opera.android.dragndrop.DragAreaDropButton;
import com.opera.android.dragndrop.DragAreaDropButtons;
import com.opera.android.dragndrop.DropButtonDragHandleBinder;
import com.opera.android.search.NewSearchBar;
import com.opera.android.settings.NewsSettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class BrowserEventHandler extends EventDispatcher
{

    /**
     * Filled only by onOpenNewTab on its request path and run and cleared by onTabLoaded. A second
     * new-tab request that arrives before any tab-state event replaces the first runnable, so only
     * the newer one runs.
     */
    private Runnable pendingRunnable;
    /**
     * Every handler reads or changes this one activity's views and controllers, so a handler
     * instance stays bound to a single activity for its whole life.
     */
    final BrowserActivity activity;

    /**
     * Reachable only through the byte overload below.
     */
    private BrowserEventHandler(BrowserActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored and the call goes straight to the private constructor.
     */
    BrowserEventHandler(BrowserActivity activity, byte unused)
    {
        this(activity);
    }

    /**
     * Used by onOpenNewTab, onRunnableRequested and menu cases 11 and 12 before they show
     * something new, so that stale dialogs, the gallery, the menu and panels do not stay on top of
     * the new content.
     */
    private void resetUi()
    {
        // Start with an empty FragmentManager stack.
        activity.getSupportFragmentManager().popBackStack((String) null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);

        activity.dismissDialogs();
        activity.closeTabGallery();
        activity.closeMenu();
        activity.closePanels();
    }

    /**
     * Callers pass the active tab's progress: activateTab reads it from the tab and
     * onTabLoadedFromCache uses the event index.
     */
    private void setToolbarProgress(int progress)
    {
        activity.toolbar.setProgress(progress);
    }

    /**
     * Picks the search engine in three steps. It first looks up the tab's engine reference by key.
     * If that finds nothing or a removed engine, it uses either no engine (the lightweight case
     * below) or tab.getSearchEngine(). If the result is still null or removed, it falls back to
     * the default engine. After that it copies page state, progress and private-mode styling into
     * the chrome.
     */
    private void activateTab(Tab tab, boolean fullUpdate)
    {
        SearchEngineRef searchEngineRef = tab.getSearchEngineRef();
        SearchEngine searchengine;
        if(searchEngineRef != null)
            searchengine = SearchEngineManager.getInstance().findEngine(SearchEngineKeys.toKey(searchEngineRef.key));
        else
            searchengine = null;
        if(searchengine == null || searchengine.isRemoved())
        {
            if(!fullUpdate && NewSearchBar.isActive() && UrlUtils.isOperaUiUrl(tab.getUrl()))
                searchengine = null;
            else
                searchengine = tab.getSearchEngine();
        }
        // This fallback means setActiveEngine is never given a null or removed engine unless the
        // default engine itself is null.
        SearchEngine selectedEngine = searchengine == null || searchengine.isRemoved() ? SearchEngineManager.getInstance().getDefaultEngine() : searchengine;
        SearchEngineManager.getInstance().setActiveEngine(selectedEngine);
        activity.toolbar.pageState = tab.getPageState();
        BrowserActivity.applyTabState(activity, tab);
        setToolbarProgress(tab.getProgress());
        boolean flag1 = tab.getMode() == BrowsingMode.Private;
        ActionBar actionbar = activity.actionBar;
        // The five action-bar buttons are restyled only when the private state actually flips, so
        // activating several tabs in the same mode skips the view lookups and the background
        // redraw.
        if(flag1 != actionbar.activated)
        {
            actionbar.activated = flag1;
            ((StylingImageButton)actionbar.findViewById(R.id.action_bar_back)).setChecked2(flag1);
            ((StylingImageButton)actionbar.findViewById(R.id.action_bar_forward)).setChecked2(flag1);
            ((StylingImageButton)actionbar.findViewById(R.id.action_bar_home)).setChecked2(flag1);
            ((StylingImageButton)actionbar.findViewById(R.id.action_bar_tabs)).setChecked2(flag1);
            ((StylingImageButton)actionbar.findViewById(R.id.action_bar_mode)).setChecked2(flag1);
            actionbar.updateBackground();
            actionbar.refreshDrawableState();
        }
        // The tab-count button and the toolbar get the private flag on every call, whether or not
        // the action bar changed.
        activity.navigationBar.tabCountButton.setChecked2(flag1);
        activity.toolbar.setPrivateMode(flag1);
        // onTabLoaded passes true and gets loading indicators, page actions, navigation and a
        // toolbar refresh. onTabDownloadStarted passes false and stops after the engine, state,
        // progress and mode updates.
        if(fullUpdate)
        {
            updateTabChrome(tab, false);
            activity.updateNavigation();
            activity.toolbar.refresh();
        }
    }

    private void openMediaPlayer(Download download)
    {
        // Non-playable downloads are ignored. A player already attached under either fragment tag
        // also blocks a second one from opening.
        if(download.isPlayable && !isMediaPlayerShown())
            BrowserActivity.openMediaPlayerFor(activity, download);
    }

    /**
     * Copies the tab's page state and loading flag into the toolbar, stop/reload button and
     * omnibar, refreshes page actions, and then lays out the page at the tab's content size.
     * activateTab passes animate false. onTabNavigation passes true except for the start page.
     */
    private void updateTabChrome(Tab tab, boolean animate)
    {
        activity.toolbar.pageState = tab.getPageState();
        activity.stopReloadButton.setLoading(tab.isLoading());
        activity.omniBar.setProgress(tab.isLoading());
        activity.pageActions.update();
        BrowserActivity.loadPage(activity, tab.getContentWidth(), tab.getContentHeight(), animate);
    }

    /** Shows the sync: its status when the account is signed in, else the login. */
    private void showSync()
    {
        // The account state decides the screen: an active account opens SyncFragment, otherwise
        // SyncLoginFragment opens. Menu cases 14 to 16 build the same slide transition but fix the
        // fragment instead.
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(AccountState.isActive()
                ? SyncFragment.newInstance(null) : SyncLoginFragment.newInstance(null, false));
        builder.enterAnim = TransitionAnimations.SLIDE;
        builder.exitAnim = 4099;
        EventBus.post(builder.build());
    }

    /** Whether the downloads are shown now (failed downloads are not told of then). */
    private boolean isDownloadsShown()
    {
        // Returns on the first added DownloadsFragment. Null entries in the list fail instanceof
        // and are skipped. A fragment that is only being created and is not yet added does not
        // count.
        for(android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if(fragment instanceof DownloadsFragment && fragment.isAdded())
                return true;
        }
        return false;
    }

    private boolean isMediaPlayerShown()
    {
        // Two fragment tags are checked, so a player under either tag counts as shown.
        return activity.hasFragment("media_fragment_tag") || activity.hasFragment("exo_player_fragment");
    }

    @Override
    @EventSubscriber
    public final void onPageInfoChanged(PageInfoEvent pageInfoEvent)
    {
        // Builds a home-screen shortcut for the active tab. The event title wins over the tab
        // title, and nothing happens unless both the title and the URL are non-empty.
        Tab tab = activity.tabManager.getActiveTab();
        String name;
        if (TextUtils.isEmpty(pageInfoEvent.title))
            name = tab.getTitle();
        else
            name = pageInfoEvent.title;
        String url = BrowserActivity.getTabUrl(tab);
        String iconDownloadUrl = tab.getFaviconUrl();

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url))
        {
            int maxViewSize = activity.getResources().getDimensionPixelSize(R.dimen.action_bar_button_size);
            int iconSize = activity.getResources().getDimensionPixelSize(R.dimen.favorite_icon_size);
            float cornerRadius = activity.getResources().getDimension(R.dimen.bubble_background_corner_radius);
            // The loader is asked for a square of margin pixels per side. Example: a 48px button
            // and a 32px icon give a 16x16 request.
            int margin = maxViewSize - iconSize;

            // The icon is resolved from the page URL first and from the favicon URL only when that
            // fails. With no icon, the shortcut is created at once without one. With an icon, the
            // callback gets the URL and title and no shortcut is made here.
            String iconUrl = LoadingPlaceholder.resolveIcon(url);
            if (TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(iconDownloadUrl))
                iconUrl = LoadingPlaceholder.resolveIcon(iconDownloadUrl);
            if (!TextUtils.isEmpty(iconUrl))
                ImageLoaderManager.load(activity, iconUrl, margin, margin, 8, new BitmapLoadCallback(activity, cornerRadius, maxViewSize, url, name));
            else
                activity.createShortcut(name, url);
        }
    }

    @Override
    @EventSubscriber
    public final void onOpenUrl(OpenUrlEvent openUrlEvent)
    {
        // With a referrer, the URL opens with the referrer and origin attached. Without one, it
        // opens as a plain URL and the event's origin is not used.
        if(openUrlEvent.referrer != null)
            activity.openUrlWithExtras(openUrlEvent.url, openUrlEvent.referrer, null, openUrlEvent.origin);
        else
            activity.openUrl(openUrlEvent.url);
    }

    @Override
    @EventSubscriber
    public final void onOpenNewTab(AssistActivityAction assistactivityaction)
    {
        // Animations are suppressed before resetUi so the closing steps happen without animation.
        // The flag is left set when this method returns.
        activity.suppressAnimations = true;
        resetUi();
        Runnable openNewTab = new BrowserEventHandler$6(this);
        Tab tab2 = activity.tabManager.getActiveTab();
        // When the active tab shows a news category and is idle, no new tab is requested. The
        // runnable runs at once if the action bar has already changed size, otherwise it waits in
        // the action bar's pendingAction. Otherwise it is stored in pendingRunnable, and
        // onTabLoaded runs it after the requested tab arrives.
        if (tab2.getNewsCategory() != null && !tab2.isLoading()) {
            ActionBar actionbar = activity.actionBar;
            if(actionbar.sizeChanged)
                openNewTab.run();
            else
                actionbar.pendingAction = openNewTab;
        } else {
            pendingRunnable = openNewTab;
            BrowserRequest request = BrowserRequestFactory.create(BrowserActivity.getLaunchSource()).setNewTab(true);
            // An enabled action opens the tab in the same mode as the last active tab, otherwise
            // in the default mode.
            request.mode = assistactivityaction.enabled ? DefaultMode.SAME_AS_LAST_ACTIVE : DefaultMode.DEFAULT;
            request.source = OpenSource.UiLink;
            EventBus.postOrDefer(request.build());
        }
    }

    @Override
    @EventSubscriber
    public final void onTabSelected(SelectTabEvent selectTabEvent)
    {
        // A closed tab is never selected, so a selection event that arrives after the tab was
        // closed does nothing.
        if(!selectTabEvent.tab.isClosed())
            activity.tabManager.selectTab(selectTabEvent.tab);
    }

    @Override
    @EventSubscriber
    public final void onDimmerRequested(DimmerEvent dimmerEvent)
    {
        Dimmer dimmer = (Dimmer)activity.findViewById(R.id.dimmer);
        // Show and hide are keyed by the event owner, so the dimmer can tell several requesters
        // apart.
        if(dimmerEvent.show)
            dimmer.show(dimmerEvent.owner);
        else
            dimmer.hide(dimmerEvent.owner);
    }

    @Override
    @EventSubscriber
    public final void onStartupFinished(StartupFinishedEvent startupFinishedEvent)
    {
        BrowserActivity.finishStartup(activity);
    }

    @Override
    @EventSubscriber
    public final void onDownloadsUpdated(AppResumedEvent appResumedEvent)
    {
        // The rate prompt starts only on a fresh resume, not a restart. When the large-layout
        // resource flag is set, it also needs BrowserActivity.isLargeLayout() to be false.
        // Example: both true gives no prompt.
        if(!appResumedEvent.restarted)
        {
            boolean flag = activity.getResources().getBoolean(R.bool.COMPAT_isLargeLayout);
            boolean showPrompt = true;
            if(flag) {
                showPrompt = !BrowserActivity.isLargeLayout();
            }
            if(showPrompt)
            {
                // The rate prompt gets the activity to show its dialogs in, and starts counting page loads.
                RateState.setAppContext(activity);
                RateState.initialize();
            }
        }
        // Failed downloads are reported only when the downloads screen is not open, because that
        // screen already shows them.
        if(!isDownloadsShown())
        {
            BrowserActivity activity = this.activity;
            DownloadManager downloads = AppContext.getDownloadManager();
            List list = new ArrayList<>();
            for(Download download : downloads.downloads)
            {
                // A download is kept when it is interrupted or in the FAILED state, and every
                // other download is skipped. The list can be empty and is still passed on.
                if(!download.isInterrupted() && download.getState() != TaskState.FAILED)
                    continue;
                list.add(download);
            }
            BrowserActivity.showFailedDownloads(activity, list);
        }
    }

    @Override
    @EventSubscriber
    public final void onToolbarVisibilityChanged(ToolbarStateEvent toolbarStateEvent)
    {
        View view = activity.getToolbarView();
        int i;
        // State 2 makes the toolbar invisible while it keeps its layout space, and any other state
        // makes it visible. updateChromeLayout then recalculates the surrounding layout either
        // way.
        if(toolbarStateEvent.state == 2)
            i = 4;
        else
            i = 0;
        view.setVisibility(i);
        activity.updateChromeLayout();
    }

    @Override
    @EventSubscriber
    public final void onShowMessage(ShowErrorToastEvent showErrorToastEvent)
    {
        Toast.makeText(activity, R.string.error_toast_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    @EventSubscriber
    public final void onOpenLink(ClosedTabOpenEvent closedTabOpenEvent)
    {
        activity.openInNewTab(closedTabOpenEvent.url, OpenSource.UiLink);
    }

    @Override
    @EventSubscriber
    public final void onOpenNewsDeepLink(LaunchRequest launchRequest)
    {
        // A new-tab deep link goes on only when an active source exists and reports the URL as
        // expired. That entry is then removed. A missing source or an unexpired entry drops the
        // request entirely.
        if(launchRequest.newTab)
        {
            DiscoverCookieSource source = AppContext.getSourceRegistry().getActiveSource();
            if(source == null || !source.isExpired(launchRequest.url))
                return;
            source.removeEntry(launchRequest.url);
        }
        activity.getBrowserFragment();
        Tab tab = BrowserFragment.getCurrentTab();
        // An idle tab that is already showing the news feed switches source in place. Otherwise a
        // feed URI built from target and URL is opened as a primary UI-link request.
        if(tab != null && !tab.isLoading() && tab.showsNewsFeed())
        {
            EventBus.post(new NewsSourceChange(launchRequest.target, launchRequest.url, true));
        } else
        {
            BrowserRequest request = BrowserRequestFactory.create(FeedComponent2.buildUri(launchRequest.target, launchRequest.url));
            request.source = OpenSource.UiLink;
            request.origin = RequestOrigin.PRIMARY;
            EventBus.postOrDefer(request.build());
        }
    }

    @Override
    @EventSubscriber
    public final void onNewsFeedShown(EmptyMarker emptyMarker)
    {
        // The delayed runnable is scheduled only when the session's current source is the news
        // feed, and it runs 200 ms later on the UI thread.
        if(AppInitializer.getSessionTracker().getCurrentSource() == NewsSource2.NewsFeed)
            UiThreads.postDelayed(new BrowserEventHandler$3(this), 200L);
    }

    @Override
    @EventSubscriber
    public final void onRefreshTabs(BlankEvent refreshEvent)
    {
        activity.closeMenu();
    }

    @Override
    @EventSubscriber
    public final void onFinishBrowser(ShowTabsEvent showTabsEvent)
    {
        activity.showTabs();
    }

    @Override
    @EventSubscriber
    public final void onForcedCrash(CrashCommand crashCommand)
    {
        // Crashes on purpose.
        new LinkedList<>().get(-1);
    }

    @Override
    @EventSubscriber
    public final void onOverlayToggled(PixelizeCommand pixelizeCommand)
    {
        // The command's fields are not read. Any such event turns image loading on.
        ImageLoaderManager.setEnabled(true);
    }

    @Override
    @EventSubscriber
    public final void onSettingsChanged(SuppressPromptsCommand promoCommand)
    {
        BrowserActivity.applySettings(activity);
    }

    @Override
    @EventSubscriber
    public final void onLowMemoryTrim(TrimMemoryCommand trimMemoryCommand)
    {
        // The application gets a fixed trim level first, and then the activity's own low-memory
        // path runs.
        activity.getApplication().onTrimMemory(80);
        activity.onLowMemory();
    }

    @Override
    @EventSubscriber
    public final void onShowPendingPopup(ShowClosedTabsEvent entryEvent)
    {
        activity.closeTabGallery();
        activity.closeMenu();
        BrowserActivity browseractivity = activity;
        // ensureInstance is called before the static instance is read, so the emptiness check
        // never sees a null store. With no closed tabs, the gallery and menu still close but no
        // dialog appears.
        ClosedTabsStore.ensureInstance();
        if(!ClosedTabsStore.instance.tabs.isEmpty())
            (new ClosedTabsDialog(browseractivity)).show();
    }

    @Override
    @EventSubscriber
    public final void onLayoutChanged(BlankMarker entryHolder)
    {
        activity.refreshUi();
    }

    @Override
    @EventSubscriber
    public final void onRunnableRequested(RunnableHolder runnableHolder)
    {
        // The reset happens before the callback, so the callback starts from the base UI. A null
        // callback just resets.
        resetUi();
        if(runnableHolder.callback != null)
            runnableHolder.callback.run();
    }

    @Override
    @EventSubscriber
    public final void onStopLoading(BlankSignal request)
    {
        // Posted only by the restart prompt's OK (SettingsFragment.postResetEvent): the app ends.
        activity.exitForRestart();
    }

    @Override
    @EventSubscriber
    public final void onNavigateBack(StringHolder stringMessage)
    {
        BrowserActivity.showMessage(activity, stringMessage.text);
    }

    @Override
    @EventSubscriber
    public final void onActionBarStyle(ViewRequest viewRequest)
    {
        // Kinds other than PRIMARY and SECONDARY are ignored.
        if(viewRequest.kind == ViewKind.PRIMARY)
            BrowserActivity.showFirstView(activity);
        else
            if(viewRequest.kind == ViewKind.SECONDARY)
                activity.showAlternateView();
    }

    @Override
    @EventSubscriber
    public final void onMenuItemSelected(ItemKind messageTypeId)
    {
        // Ids not listed in the cases, including 18, fall to the default case and do nothing.
        switch(messageTypeId.id)
        {
        case 3:
            // With the menu open, the flagged kind (posted by a UI action) clears browser state and
            // closes the menu instead of navigating.
            if(activity.menu.isOpen && messageTypeId.flags == DefaultFlags.FLAGS_IMAGE)
            {
                EventBus.post(new ClearBrowserStateEvent());
                activity.menu.close();
                activity.closeMenu();
                break;
            }
            // The flags are forwarded to onNavigateToPage in this class, which opens a URL in a
            // tab with them.
            EventBus.post(new FlagsHolder(messageTypeId.flags));
            break;
        case 4:
            BrowserActivity.openHistory(activity);
            break;
        case 5:
            BrowserActivity.openFragment(new DownloadsFragment());
            break;
        case 6:
            showSync();
            break;
        case 7:
            activity.openSettings();
            break;
        case 8:
            BrowserActivity.openFragment(new SavedPagesFragment());
            break;
        case 9:
            EventBus.post(FragmentTransition.forFragment(new NewsSettingsFragment()).build());
            break;
        case 10:
            activity.openSettings();
            // Settings open first and the sync screen slides in over them.
            showSync();
            break;
        case 11:
            // While the chrome is locked nothing happens. An open overflow menu is only dismissed
            // on this press. Otherwise the UI resets and a BooleanHolder is posted for
            // onShowTabPopup below.
            if(!activity.isChromeLocked())
            {
                if(activity.overflowMenu != null && activity.overflowMenu.isShowing())
                {
                    activity.overflowMenu.dismiss();
                    break;
                }
                resetUi();
                EventBus.post(new BooleanHolder((byte)0));
            }
            break;
        case 12:
        {
            // Animations are suppressed only around resetUi and restored before the action bar
            // switches to the toolbar's default layout.
            activity.suppressAnimations = true;
            resetUi();
            activity.suppressAnimations = false;
            activity.actionBar.applyMode(activity.toolbar.getDefaultLayout());
            break;
        }
        case 13:
            // Goes through the same handler as a ShowTabsEvent, so the tabs view opens.
            onFinishBrowser(new ShowTabsEvent());
            break;
        case 14:
        {
            // Unlike showSync, this opens SyncFragment whatever the account state. Cases 15 and 16
            // likewise open the login screen unconditionally.
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(SyncFragment.newInstance(null));
            builder.enterAnim = TransitionAnimations.SLIDE;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
            break;
        }
        case 15:
        {
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(SyncLoginFragment.newInstance(null, false));
            builder.enterAnim = TransitionAnimations.SLIDE;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
            break;
        }
        case 16:
        {
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(SyncLoginFragment.newInstance(null, false));
            builder.enterAnim = TransitionAnimations.SLIDE;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
            break;
        }
        case 17:
        {
            FragmentTransitionBuilder builder = FragmentTransition.forFragment(DownloadSettingsFragment.create());
            builder.enterAnim = TransitionAnimations.SLIDE;
            builder.exitAnim = 4099;
            EventBus.post(builder.build());
            break;
        }
        case 19:
            activity.openBookmarks();
            break;
        default:
            break;
        }
    }

    @Override
    @EventSubscriber
    public final void onPageOpenRequested(ListItemHolder intentHolder)
    {
        boolean flag;
        // A visible media player is popped off the back stack first. The pop is asynchronous, so
        // openItem can run while the player is still attached.
        if(isMediaPlayerShown())
            activity.getSupportFragmentManager().popBackStack();
        if(intentHolder.style == DefaultFlags.STORAGE_WARNING)
            flag = true;
        else
            flag = false;
        // STORAGE_WARNING style sets the second argument, and DELETE_MODE style sets the third.
        activity.openItem(intentHolder.item, flag, intentHolder.style == DefaultFlags.DELETE_MODE);
    }

    @Override
    @EventSubscriber
    public final void onOpenUrlRequested(FragmentTransition fragmentTransition)
    {
        // Transparent transitions are posted to the UI thread instead of shown at once.
        // Others wait in the popup coordinator's queue until the activity can show them.
        if(!fragmentTransition.transparent) {
            // Non-transparent transitions are added to the pending list and flushed right away.
            // Whether they show now is left to the coordinator's queue.
            activity.popupCoordinator.queue.pending.add(fragmentTransition);
            activity.popupCoordinator.queue.flush();
        }
        else
            UiThreads.post(new BrowserEventHandler$8(this, fragmentTransition));
    }

    @Override
    @EventSubscriber
    public final void onNavigateToPage(FlagsHolder flagsHolder)
    {
        BrowserActivity.openUrlInTab(activity, flagsHolder.flags, null);
    }

    @Override
    @EventSubscriber
    public final void onExternalIntent(ExternalIntentEvent intentHolder)
    {
        // The extra is put on the event's own intent object before it starts, so the change is
        // visible to anyone else holding that intent.
        intentHolder.intent.putExtra("opera_explicit", true);
        activity.startExternalActivity(intentHolder.intent, intentHolder.flags);
    }

    @Override
    @EventSubscriber
    public final void onTabMenuRequested(TabHolder tabOverride)
    {
        int i = 0;
        Tab tab = tabOverride.tab;
        // A null tab shows nothing.
        if(tab != null)
        {
            // Title choice: tablets get tab_opened_tablet. Other devices get tab_opened_other_mode
            // when the new tab's browsing mode differs from the active tab's, and tab_opened
            // otherwise. The message text is shown only off tablets, where i stays 0 and is passed
            // instead.
            int modeChanged = activity.tabManager.getActiveTab().getMode() != tab.getMode() ? 1 : 0;
            BrowserActivity browseractivity = activity;
            boolean flag = DeviceInfo.isTablet();
            ToastBuilder.make(browseractivity, flag ? R.string.tab_opened_tablet : modeChanged != 0 ? R.string.tab_opened_other_mode : R.string.tab_opened)
                    .setMessage(!flag ? R.string.tab_opened_message : i, R.string.glyph_tab_opened_action, new BrowserEventHandler$5(this, tab)).show(true);
        }
    }

    @Override
    @EventSubscriber
    public final void onShowTabPopup(BooleanHolder tabMessage)
    {
        BrowserActivity.showPopup(activity, tabMessage.enabled);
    }

    @Override
    @EventSubscriber
    public final void onSubtitleUpdated(LockChromeEvent lockChromeEvent)
    {
        // This handler locks the chrome. onPageReset, onTabSettingsChanged and the app_layout
        // setting call the same method with false.
        BrowserActivity.applyChromeLock(activity, true);
    }

    @Override
    @EventSubscriber
    public final void onSwitchTabRequested(ActionBarItemEvent actionBarItem)
    {
        BrowserActivity.applyActionBarItem(activity, actionBarItem.view);
    }

    @Override
    @EventSubscriber
    public final void onGluiChanged(ToolbarVisibilityEvent toolbarVisibilityEvent)
    {
        // The menu closes only outside fullscreen and only when the current page type is not GLUI.
        if(!toolbarVisibilityEvent.fullscreen && activity.currentPageType != TabKind.GLUI)
            activity.closeMenu();
    }

    @Override
    @EventSubscriber
    public final void onPrepareFragments(NavigationEvent navigationEvent)
    {
        activity.dismissDialogs();
    }

    @Override
    @EventSubscriber
    public final void onBookmarkCreated(NamedFolder namedFolder)
    {
        activity.closePanels();
        activity.closeMenu();
        // The bookmark is made from the active tab's URL and the event title, and the event's
        // folder is its target. The edit screen opens as a fragment transition.
        String s = BrowserActivity.getTabUrl(activity.tabManager.getActiveTab());
        BookmarkActionBuilder bookmarkactionbuilder = BookmarkActionBuilder.forNode(SimpleBookmarkItem.createNew(namedFolder.title, s));
        bookmarkactionbuilder.target = namedFolder.folder;
        EventBus.post(FragmentTransition.forFragment(bookmarkactionbuilder.build()).build());
    }

    @Override
    @EventSubscriber
    public final void onTabTypeChanged(RouteSpan tabSwitch)
    {
        // The page type is stored before the loading view is handled. Leaving an OperaPage hides
        // that page.
        activity.currentPageType = tabSwitch.to;
        if(tabSwitch.from == TabKind.OperaPage)
            activity.setOperaPageVisible(false);
        PageLoadingController loadingstatehandler = activity.loadingStateHandler;
        // Nothing happens to the loading view when the switch starts from GLUI. Entering GLUI
        // hides loading. Entering any other real page with a non-empty target URL finishes
        // loading, but only if the loading view exists and is not loading.
        if(tabSwitch.from != TabKind.GLUI)
            if(tabSwitch.to == TabKind.GLUI)
                loadingstatehandler.loadingView.hideLoading(false, true);
            else
            if(tabSwitch.to != TabKind.OperaPage && tabSwitch.to != TabKind.None && !TextUtils.isEmpty(tabSwitch.target.getUrl()))
            {
                com.opera.android.LoadingView loadingview = loadingstatehandler.loadingView;
                if(loadingview != null && !loadingview.loading)
                    loadingstatehandler.finishLoading(true);
            }
    }

    @Override
    @EventSubscriber
    public final void onBlacklistUrl(NamedSource blockedUrlInfo)
    {
        // The callback adds the name to the router's skipped list before it routes again. When
        // handleUrl returns false, the event's data source loads the URL as a UI link.
        activity.popupCoordinator.sheetQueue.enqueue(BlacklistedUrlSheet.createParams(blockedUrlInfo.iconUrl, () -> {
                    UrlRouter.addSkippedUrl(blockedUrlInfo.name);
                    if (!UrlRouter.handleUrl(blockedUrlInfo.name, blockedUrlInfo.url))
                        blockedUrlInfo.dataSource.load(blockedUrlInfo.name, blockedUrlInfo.url, OpenSource.UiLink);
        }));
    }

    @Override
    @EventSubscriber
    public final void onActionBarStateChanged(NavigationCommand navigationCommand)
    {
        // Only a CLOSE command in FIND mode changes the action bar. Every other command or mode
        // leaves it alone.
        if(navigationCommand.command == FindCommand.CLOSE && activity.actionBar.mode == ActionBarMode.FIND)
            activity.setActionBarMode(ActionBarMode.NORMAL);
    }

    @Override
    @EventSubscriber
    public final void onNavigationRequested(BrowserRequest browserRequestFactory)
    {
        Tab tab = activity.tabManager.getActiveTab();
        // An external request that opens a new tab records the active tab as its opener.
        // onDownloadStateChanged can return to that tab, and onTabRemoved clears it.
        if(browserRequestFactory.getSource() == OpenSource.External && browserRequestFactory.opensNewTab(tab))
            activity.externalOpenerTab = tab;
        FilterSettings feedSettings = FeedSettings.getInstance().settings;
        // The opt-in counter grows only for article requests while the news bar setting is on and
        // the lifecycle check is off. Example: a stored 2 becomes 3, and a missing key becomes 1.
        // apply() writes asynchronously.
        if(browserRequestFactory.articleId != null && feedSettings != null && feedSettings.newsBar
                && !AppLifecycle.getInstance().isEnabled())
        {
            AppLifecycle preferences = AppLifecycle.getInstance();
            int count = preferences.prefs.getInt("OPENED_ARTICLE_COUNT_FOR_NEWS_BAR_OPT_IN", 0) + 1;
            preferences.prefs.edit().putInt("OPENED_ARTICLE_COUNT_FOR_NEWS_BAR_OPT_IN", count).apply();
        }
    }

    @Override
    @EventSubscriber
    public final void onPageReset(ResetPageEvent resetPageEvent)
    {
        activity.snackbars.dismissMatching(4);
        activity.closeTabGallery();
        activity.closeMenu();
        // Loading finishes with false here after the snackbar, gallery and menu are cleared. The
        // chrome is then unlocked.
        activity.loadingStateHandler.finishLoading(false);
        BrowserActivity.applyChromeLock(activity, false);
    }

    @Override
    @EventSubscriber
    public final void onClearBrowserState(ClearBrowserStateEvent clearEvent)
    {
        BrowserActivity.clearBrowserState(activity);
    }

    @Override
    @EventSubscriber
    public final void onPageLoadFinished(PageLoadFinishedEvent pageLoadFinishedEvent)
    {
        // Events for background tabs are ignored so they cannot end the active tab's loading view.
        if(pageLoadFinishedEvent.tab.isActive())
            activity.loadingStateHandler.finishLoading(false);
    }

    @Override
    @EventSubscriber
    public final void onPageVisible(TabReadyEvent tabReadyEvent)
    {
        // The handling is deferred to a later UI-thread turn rather than done inside this
        // dispatch.
        UiThreads.post(new BrowserEventHandler$7(this, tabReadyEvent));
    }

    @Override
    @EventSubscriber
    public final void onPageHidden(ResourceLoadRequest resourceloadrequest)
    {
        // A null tab or an inactive tab is ignored.
        if(resourceloadrequest.tab != null && resourceloadrequest.tab.isActive())
            activity.loadingStateHandler.finishLoading(false);
    }

    @Override
    @EventSubscriber
    public final void onVideoFullscreenChanged(FlagEvent2 flagEvent)
    {
        if(flagEvent.value)
            BrowserActivity.enterFullscreen(activity);
        else
            BrowserActivity.exitFullscreen(activity);
    }

    @Override
    @EventSubscriber
    public final void onPageBlocked(FeedbackPopupEvent feedbackPopupEvent)
    {
        activity.closeMenu();
        activity.popupCoordinator.sheetQueue.enqueue(feedbackPopupEvent.popup);
    }

    @Override
    @EventSubscriber
    public final void onTabLoaded(StateEvent stateEvent)
    {
        // Runs when the tab state changes. Dialogs and the gallery close and thumbnails flush
        // first, and then activateTab does a full update.
        activity.dismissDialogs();
        activity.closeTabGallery();
        AppContext.getThumbnailCache().flush();
        activateTab(stateEvent.tab, true);
        PageLoadingController loadingstatehandler = activity.loadingStateHandler;
        Tab tab = stateEvent.tab;
        // When the loading controller was tracking another tab, its view is hidden and its tab
        // cleared before anything else. A loading new tab then restarts loading from its original
        // URL, so the old tab's progress does not carry over.
        if(tab != loadingstatehandler.tab)
        {
            loadingstatehandler.loadingView.hideLoading(false, true);
            loadingstatehandler.tab = null;
        }
        if(tab.isLoading())
            loadingstatehandler.updateLoading(tab, tab.getOriginalUrl(), OpenSource.UiLink, "", null);
        if(activity.pageObserver != null)
            activity.pageObserver.lastTab = null;
        // The runnable stored by onOpenNewTab runs here and is cleared after it runs, so it fires
        // at most once.
        if(pendingRunnable != null)
        {
            pendingRunnable.run();
            pendingRunnable = null;
        }
        activity.omnibox.reset();
    }

    @Override
    @EventSubscriber
    public final void onTabNavigation(BooleanTabEvent booleanTabEvent)
    {
        // Only the active tab updates the chrome. Animation is off for the start page.
        if(booleanTabEvent.tab.isActive())
        {
            if(AppContext.isDebugLogging())
                BrowserActivity.logTabDebugInfo(activity, booleanTabEvent.tab);
            updateTabChrome(booleanTabEvent.tab, !UrlUtils.isStartPage(booleanTabEvent.tab.getOriginalUrl()));
            PageLoadingController loadingstatehandler = activity.loadingStateHandler;
            // This block runs only when the controller tracks a tab and the event flag is false. A
            // view that is still loading always finishes. Otherwise it finishes unless the page is
            // an OperaPage without the start page and without a news category, or the tab is
            // restoring.
            if(loadingstatehandler.tab != null && !booleanTabEvent.enabled)
            {
                com.opera.android.LoadingView loadingview = loadingstatehandler.loadingView;
                if(loadingview != null && loadingview.loading)
                    loadingstatehandler.finishLoading(true);
                else
                if((loadingstatehandler.tabManager.currentPageType != TabKind.OperaPage || loadingstatehandler.tabManager.isStartPageShown() || booleanTabEvent.tab.getNewsCategory() != null) && !booleanTabEvent.tab.isRestoring())
                    loadingstatehandler.finishLoading(true);
            }
        }
    }

    @Override
    @EventSubscriber
    public final void onTabDownloadStarted(TabShownEvent event)
    {
        // The matching snackbar and thumbnail flush happen for every tab. Only the active tab gets
        // the light activateTab, which skips the loading and navigation refresh.
        activity.snackbars.dismissMatching(2);
        AppContext.getThumbnailCache().flush();
        if(event.tab.isActive())
            activateTab(event.tab, false);
    }

    @Override
    @EventSubscriber
    public final void onTabSettingsChanged(ContentEvent contentEvent)
    {
        if(contentEvent.tab.isActive())
        {
            // The chrome is unlocked before loading restarts with the event's name, origin, reason
            // and details.
            BrowserActivity.applyChromeLock(activity, false);
            activity.loadingStateHandler.updateLoading(contentEvent.tab, contentEvent.name, contentEvent.origin, contentEvent.reason, contentEvent.details);
        }
    }

    @Override
    @EventSubscriber
    public final void onTabRestored(SizeEvent sizeEvent)
    {
        // Only the active tab relays out, and it animates unless the original URL is the start
        // page.
        if(sizeEvent.tab.isActive())
            BrowserActivity.loadPage(activity, sizeEvent.width, sizeEvent.height, !UrlUtils.isStartPage(sizeEvent.tab.getOriginalUrl()));
    }

    @Override
    @EventSubscriber
    public final void onTabRemoved(TabClosedEvent tabClosedEvent)
    {
        // The opener reference is dropped when that tab closes, so onDownloadStateChanged never
        // switches to a closed opener through it.
        if(tabClosedEvent.tab == activity.externalOpenerTab)
            activity.externalOpenerTab = null;
        AppContext.getThumbnailCache().flush();
    }

    @Override
    @EventSubscriber
    public final void onTabLoadedFromCache(IndexEvent indexEvent)
    {
        if(indexEvent.tab.isActive())
            setToolbarProgress(indexEvent.index);
    }

    @Override
    @EventSubscriber
    public final void onTabPrivacyChanged(TitleEvent titleEvent)
    {
        if(titleEvent.tab.isActive())
        {
            BrowserActivity.applyTabState(activity, titleEvent.tab);
            if(AppContext.isDebugLogging())
                BrowserActivity.logTabDebugInfo(activity, titleEvent.tab);
        }
    }

    @Override
    @EventSubscriber
    public final void onSessionEvent(FlaggedValue flaggedValue)
    {
        // runOnMainSync blocks the posting thread until the runnable has finished on the main
        // thread.
        UiThreads.runOnMainSync(new BrowserEventHandler$4(this, flaggedValue));
    }

    @Override
    @EventSubscriber
    public final void onShowOffers(OffersAvailableEvent offersEvent)
    {
        DeferredActionRunnable deferredactionrunnable = activity.offersRunner;
        // The runner is enabled before runIfReady, so a run that was waiting only on this flag can
        // start now.
        deferredactionrunnable.enabled = true;
        deferredactionrunnable.runIfReady();
    }

    @Override
    @EventSubscriber
    public final void onDefaultBrowserPopup(DialogRequest showPopupEvent)
    {
        // Automatic popups need the activity in the foreground, while user-triggered ones show
        // anyway. Dialog types without a case leave popup null and nothing is queued.
        if(!showPopupEvent.isAutomatic || activity.isInForeground())
        {
            SheetHolder popup = null;
            switch(showPopupEvent.dialogType)
            {
            case AutomaticSetDefault:
                popup = DefaultBrowserPopup.createLayout();
                break;
            case SettingsSetDefault:
                popup = DefaultBrowserSetAlwaysPopup.createLayout();
                break;
            case ClearDefault:
                popup = ClearDefaultBrowserPopup.createLayout();
                break;
            default:
                break;
            }
            if(popup != null)
                activity.popupCoordinator.sheetQueue.enqueue(popup);
        }
    }

    @Override
    @EventSubscriber
    public final void onDownloadStateChanged(ConfigHolder downloadStateChanged)
    {
        // Nothing happens while the activity is finishing.
        if(!activity.isFinishing())
        {
            Tab tab = downloadStateChanged.config;
            // A tab whose page stack is empty may hand focus back to its opener. That happens only
            // when the tab was opened externally and is active, the opener exists and is not
            // closed, and the chrome is unlocked. TabReadyEvent is posted either way, and
            // onPageVisible here handles it.
            if(tab.getPageStack().size() == 0)
            {
                if(tab.isOpenedExternally() && activity.tabManager.getActiveTab() == tab && activity.externalOpenerTab != null && !activity.externalOpenerTab.isClosed() && !activity.isChromeLocked())
                    activity.tabManager.selectTab(activity.externalOpenerTab);
                EventBus.post(new TabReadyEvent(tab));
            }
        }
    }

    @Override
    @EventSubscriber
    public final void onDownloadCompleted(DownloadRequestTask downloadRequestTask)
    {
        // A sheet is queued only when the download needs confirmation and is visible. It is tied
        // to the web contents' tab, so the tab queue can hold it until that tab can show it.
        if(downloadRequestTask.needsConfirmation && downloadRequestTask.visible)
        {
            Tab tab = downloadRequestTask.webContents.getUiListener().getTab();
            PopupCoordinator coordinator = activity.popupCoordinator;
            Download download = downloadRequestTask.download;
            DownloadSheetFactory factory = new DownloadSheetFactory(new DownloadSheetFactory1(coordinator, activity.windowController, download, tab));
            activity.popupCoordinator.tabQueue.enqueueSheet(factory, tab);
        }
    }

    @Override
    @EventSubscriber
    public final void onMediaDownloaded(BasicDownloadTask basicDownloadTask)
    {
        // Only completed downloads can open the player, and openMediaPlayer still checks that they
        // are playable.
        if(basicDownloadTask.download.getState() == TaskState.COMPLETED)
            openMediaPlayer(basicDownloadTask.download);
    }

    @Override
    @EventSubscriber
    public final void onMediaStatusChanged(DownloadFinishedEvent downloadFinishedEvent)
    {
        // The event must report COMPLETED and the download must be user-initiated before the
        // player opens.
        if(downloadFinishedEvent.status == TaskState.COMPLETED && downloadFinishedEvent.download.userInitiated)
            openMediaPlayer(downloadFinishedEvent.download);
    }

    @Override
    @EventSubscriber
    public final void onDragAreaToggled(DragFeedback dragFeedback)
    {
        if(dragFeedback.enabled)
        {
            DragAreaLayoutSync sync1 = activity.dragArea;
            DragDropLayout layout = (DragDropLayout)activity.findViewById(R.id.drag_drop_layout);
            // The drop buttons stub is inflated only on the first show. Every DragAreaDropButton
            // inside is then bound to the drag-drop layout, and later shows reuse the same view.
            if(sync1.buttons == null)
            {
                sync1.buttons = (DragAreaDropButtons)((ViewStub)sync1.root.findViewById(R.id.drag_area_drop_buttons_stub)).inflate();
                Class buttonClass = DragAreaDropButton.class;
                DragAreaDropButtons dragareadropbuttons = sync1.buttons;
                ViewUtils3.forEachView(dragareadropbuttons, buttonClass, new DropButtonDragHandleBinder(dragareadropbuttons, layout));
            }
            DragAreaLayoutSync sync = activity.dragArea;
            MediaFavoriteType visibility = dragFeedback.type;
            View headerRoot = sync.root.findViewById(R.id.browser_toolbar);
            View background = sync.root.findViewById(R.id.top_toolbar_spacer);
            DragAreaDropButtons buttons = sync.buttons;
            sync.prepare();
            int i = sync.root.getResources().getInteger(R.integer.drag_area_animation_duration);
            // j is half the total duration. Example: 300 ms gives j 150. The toolbar starts
            // sliding from its top to minus its height at 150 ms for 150 ms, and the buttons fade
            // in over that same window.
            int j = i / 2;
            background.setVisibility(View.VISIBLE);
            headerRoot.clearAnimation();
            TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, headerRoot.getTop(), -headerRoot.getHeight());
            translateanimation.setDuration(j);
            translateanimation.setStartOffset(i - j);
            translateanimation.setFillAfter(true);
            headerRoot.startAnimation(translateanimation);
            TranslateAnimation translateanimation1 = new TranslateAnimation(0.0F, 0.0F, 0.0F, -headerRoot.getHeight());
            translateanimation1.setDuration(i);
            translateanimation1.setFillAfter(true);
            AlphaAnimation alphaanimation = new AlphaAnimation(0.0F, 1.0F);
            alphaanimation.setDuration(j);
            alphaanimation.setStartOffset(i - j);
            alphaanimation.setFillAfter(true);
            // The listener keeps the buttons visible after the fade, and fill-after holds the
            // final alpha and position.
            alphaanimation.setAnimationListener(HideOnEndListener.createKeepVisible(buttons));
            buttons.startAnimation(alphaanimation);
            // The buttons are switched to SHOWN with the event's type while their fade-in
            // animation is already set up.
            buttons.updateButtons(Visibility.SHOWN, visibility);
        } else
        {
            DragAreaLayoutSync sync2 = activity.dragArea;
            View headerRoot = sync2.root.findViewById(R.id.browser_toolbar);
            View background = sync2.root.findViewById(R.id.top_toolbar_spacer);
            DragAreaDropButtons buttons = sync2.buttons;
            int k = sync2.root.getResources().getInteger(R.integer.drag_area_animation_duration);
            // Hiding has no start offset. Example: 300 ms gives l 150, so the toolbar slides back
            // and the buttons fade out together over the first 150 ms.
            int l = k / 2;
            headerRoot.clearAnimation();
            TranslateAnimation translateanimation2 = new TranslateAnimation(0.0F, 0.0F, -headerRoot.getHeight(), 0.0F);
            translateanimation2.setDuration(l);
            translateanimation2.setFillAfter(true);
            headerRoot.startAnimation(translateanimation2);
            TranslateAnimation translateanimation3 = new TranslateAnimation(0.0F, 0.0F, -headerRoot.getHeight(), 0.0F);
            translateanimation3.setDuration(k);
            translateanimation3.setFillAfter(true);
            AlphaAnimation alphaanimation1 = new AlphaAnimation(1.0F, 0.0F);
            alphaanimation1.setDuration(l);
            alphaanimation1.setFillAfter(true);
            // The listener receives the sync object, the buttons and the spacer background, which
            // was made visible when the area was shown.
            alphaanimation1.setAnimationListener(new HideDropButtonsListener(sync2, buttons, buttons, background));
            buttons.startAnimation(alphaanimation1);
        }
    }

    @Override
    @EventSubscriber
    public final void onNewsDeeplink(FavoriteStateEvent favoriteEvent)
    {
        // Non-news URLs open directly. News URLs with feeds enabled first try to go to a feed
        // category, taken from the category parameter or else from the parameter named after the
        // current source. The feed path is used when that source accepts the category, or when add
        // is true and the category is expired.
        BrowserActivity.prepareFavoriteOpen(activity);
        String articleUrl = favoriteEvent.favorite.getUrl();
        boolean newTab = favoriteEvent.expanded;

        String s;
        if(UrlUtils.isNews(articleUrl)) {
            Uri uri = Uri.parse(articleUrl);
            if(AppInitializer.getSettings().isFeedsEnabled()) {
                DiscoverCookieSource discovercookiesource = null;
                String paramCategory = UrlUtils.getQueryParameterOrNull(uri, "category");
                NewsSource2 source2 = AppInitializer.getSessionTracker().getCurrentSource();
                switch(source2) {
                case NewsFeed:
                    discovercookiesource = AppContext.getSourceRegistry().getNewsFeedSource();
                    if(TextUtils.isEmpty(paramCategory))
                        paramCategory = UrlUtils.getQueryParameterOrNull(uri, "newsfeed");
                    break;
                case Discover:
                    discovercookiesource = AppContext.getSourceRegistry().getDiscoverSource();
                    if(TextUtils.isEmpty(paramCategory))
                        paramCategory = UrlUtils.getQueryParameterOrNull(uri, "discover");
                    break;
                default:
                    break;
                }
                boolean flag1 = uri.getBooleanQueryParameter("add", false);
                if(discovercookiesource != null && !TextUtils.isEmpty(paramCategory) && (discovercookiesource.acceptsUrl(paramCategory) || flag1 && discovercookiesource.isExpired(paramCategory))) {
                    // onOpenNewsDeepLink in this class receives this request with add as its
                    // new-tab flag and handles the source switch.
                    EventBus.post(new LaunchRequest(source2, paramCategory, flag1));
                    return;
                }
            }
            s = UrlUtils.getQueryParameterOrNull(uri, "fallback");
            String query = uri.getQuery();
            // The fallback is used only when it is present, the query ends with it, and it looks
            // like a URL. Example: a query ending in the fallback parameter's value passes, but
            // one followed by another parameter fails. A failure is reported and a fixed URL is
            // opened.
            if(s == null || query == null || !query.endsWith(s) || !UrlUtils.looksLikeUrl(s)) {
                String errorMsg = "Bad fallback URL from news speed-dial deeplink, URL: " + articleUrl;
                CrashReporter.report(new Exception(errorMsg));
                s = "https://www.browser.example";
            }
        } else {
            s = articleUrl;
        }

        BrowserRequest request = BrowserRequestFactory.create(s);
        request.source = OpenSource.Favorite;
        // The favorite's expanded state decides whether a new tab opens.
        EventBus.postOrDefer(request.setNewTab(newTab).build());
    }

    @Override
    @EventSubscriber
    public final void onFeedOpened(FolderChangedEvent favoriteFeedEvent)
    {
        activity.exitSpeedDialEditMode();
        // The RSS button view type opens the feed list as a request. Other folder types open an
        // edit fragment on the back stack.
        if(favoriteFeedEvent.folder.getViewType() == FavoriteViewType.RSS_BUTTON_VIEW_TYPE)
        {
            BrowserRequest request = BrowserRequestFactory.create("feed://list");
            request.source = OpenSource.UiLink;
            EventBus.post(request.build());
        } else
        {
            FavoriteEditFragment2 bookmarkeditfragment = FavoriteEditFragment2.newInstance(favoriteFeedEvent.folder.getId());
            android.support.v4.app.FragmentTransaction fragmenttransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmenttransaction.setCustomAnimations(R.anim.layer_from_right, R.anim.layer_to_right, R.anim.layer_from_right, R.anim.layer_to_right);
            fragmenttransaction.replace(R.id.browser_activity_content, bookmarkeditfragment);
            fragmenttransaction.addToBackStack((String)null);
            fragmenttransaction.commit();
            // executePendingTransactions makes the replace happen now instead of at the next
            // frame.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    @EventSubscriber
    public final void onFeedClosed(FavoriteMarker favoriteHolder)
    {
        activity.exitSpeedDialEditMode();
    }

    @Override
    @EventSubscriber
    public final void onSavedPageOpen(SavedPageEvent savedPageOpenEvent)
    {
        BrowserRequest request = BrowserRequestFactory.create(savedPageOpenEvent.source.getFileUrl());
        request.source = OpenSource.SavedPage;
        EventBus.postOrDefer(request.build());
    }

    @Override
    @EventSubscriber
    public final void onSyncButtonClicked(SyncRequest syncEngine2State)
    {
        showSync();
        // The screen opens first and the feature use is tracked after.
        AnalyticsTracker.getInstance().track(TrackedFeature.SYNCED_SD_BUTTON);
    }

    @Override
    @EventSubscriber
    public final void onStartEditing(HintDisplayedEvent searchControllerEvent)
    {
        activity.isEditingSearch = true;
    }

    @Override
    @EventSubscriber
    public final void onStopEditing(HintDismissedEvent searchControllerEvent)
    {
        activity.isEditingSearch = false;
    }

    @Override
    @EventSubscriber
    public final void onTabsRefreshed(StateResetEvent zombiePageEvent)
    {
        // A null tab manager skips the refresh. Otherwise every tab refreshes in list order.
        if(activity.tabManager != null)
        {
            for(Tab tab : activity.tabManager.getTabs())
                tab.refresh();
        }
    }

    @Override
    @EventSubscriber
    public final void onCaptivePortal(PortalLoginEvent captivePortalLoginEvent)
    {
        // A matching portal tab is selected and loads the portal URL only if it has never loaded
        // one. With no match, the URL opens in a new tab.
        Tab tab = BrowserActivity.findTabForPortal(activity, captivePortalLoginEvent.url, captivePortalLoginEvent.host);
        if(tab != null)
        {
            activity.tabManager.selectTab(tab);
            if(!tab.hasLoadedUrl())
                tab.loadUrl(captivePortalLoginEvent.url, null, OpenSource.CaptivePortal);
        } else
        {
            activity.openInNewTab(captivePortalLoginEvent.url, OpenSource.CaptivePortal);
        }
    }

    @Override
    @EventSubscriber
    public final void onTabOpenRequested(ArticleHolder tabProvider)
    {
        Tab tab = activity.tabManager.getActiveTab();
        boolean flag;
        // The article opens only when there is no active tab or the active tab is not already
        // showing an article.
        if(tab == null || !tab.isShowingArticle())
            flag = true;
        else
            flag = false;
        if(flag)
            BrowserActivity.showArticle(activity, tabProvider.operation);
    }

    @Override
    @EventSubscriber
    public final void onUnreadCountChanged(ClosedTabsCountEvent closedTabsCountEvent)
    {
        // The plural form and the inserted number both come from the event count. Example: 3 uses
        // the other plural with 3 filled in. Undo stays available for 10 seconds, which is 10000
        // ms after the cast.
        activity.snackbars.show(activity.getResources().getQuantityString(R.plurals.tabs_closed_count, closedTabsCountEvent.count, Integer.valueOf(closedTabsCountEvent.count)),
                R.string.tabs_closed_undo, (int)TimeUnit.SECONDS.toMillis(10L), SnackbarStyle.DEFAULT, new BrowserEventHandler$11(this));
    }

    @Override
    @EventSubscriber
    public final void onDialogRequested(UpdateDialogEvent updateDialogEvent)
    {
        // Automatic update prompts need the foreground, and requested ones do not. The prompt
        // takes version, notes and download URL from the event and the install label from
        // resources.
        if(!updateDialogEvent.automatic || activity.isInForeground())
        {
            UpdatePromptDialogFragment fragment = new UpdatePromptDialogFragment();
            fragment.prompt = new UpdateDialogInfo(updateDialogEvent.version, updateDialogEvent.notes,
                    activity.getString(R.string.update_prompt_install), updateDialogEvent.downloadUrl);
            activity.popupCoordinator.dialogQueue.enqueue(new DialogShowRequest(fragment, activity.popupCoordinator.dialogQueue));
        }
    }

    @Override
    @EventSubscriber
    public final void onLoginStateChanged(SettingsEvent settingsChangedEvent)
    {
        int changed = 1;
        PrivacyManager privacymanager = AppContext.privacyManager();
        Context context = AppContext.getContext();
        SharedPreferences sharedpreferences = PrivacyManager.getPreferences();
        boolean flag = PrivacyManager.isLoggedIn();
        boolean flag1 = PrivacyManager.isEnabled();
        // When privacy is enabled, the user is logged in and no login key has been stored yet,
        // only onLogin runs.
        if(flag1 && flag && !sharedpreferences.contains("login"))
        {
            privacymanager.onLogin(context);
        } else
        {
            long l = FacebookUser.getUserId();
            int userChanged;
            // Otherwise the stored user id is compared with the current one. A difference counts
            // as a change. A non-zero new id is stored and the privacy preferences are cleared,
            // while id 0 is not stored but still counts.
            if(sharedpreferences.getLong("user", 0L) != l)
            {
                if(l != 0L)
                {
                    sharedpreferences.edit().putLong("user", l).apply();
                    PrivacyManager.clearPreferences();
                }
                userChanged = 1;
            } else
            {
                userChanged = 0;
            }
            // A changed login flag is written back and keeps changed at 1. If the flag is
            // unchanged, the user comparison decides. Example: the same user and the same flag
            // give no refresh.
            if(sharedpreferences.getBoolean("login", false) != flag)
                sharedpreferences.edit().putBoolean("login", flag).apply();
            else
                changed = userChanged;
            // The refresh also needs privacy to be enabled.
            if(flag1 && changed != 0)
                privacymanager.refresh(context);
        }
    }

    @Override
    @EventSubscriber
    public final void onShareSheetRequested(UpdateDialogInfo updatePromptInfo)
    {
        UpdatePromptDialogFragment updatepromptdialogfragment = new UpdatePromptDialogFragment();
        updatepromptdialogfragment.prompt = updatePromptInfo;
        // The prompt is shown as given, without the foreground check that onDialogRequested
        // applies.
        activity.popupCoordinator.dialogQueue.enqueue(new DialogShowRequest(updatepromptdialogfragment, activity.popupCoordinator.dialogQueue));
    }

    @Override
    @EventSubscriber
    public final void onSyncCompleted(CallbackHolder shareEntryEvent)
    {
        // Blocks the posting thread until the runnable finishes on the main thread.
        UiThreads.runOnMainSync(new BrowserEventHandler$1(this, shareEntryEvent));
    }

    @Override
    @EventSubscriber
    public final void onUrlUpdated(KeyValueEvent keyValueEvent)
    {
        BrowserActivity.applyUrlUpdate(activity, keyValueEvent.key, keyValueEvent.value);
    }

    @Override
    @EventSubscriber
    public final void onSearchSuggestionsChanged(SearchEngineChangedEvent searchEngineChangedEvent)
    {
        // Nothing happens unless the omnibox is active. The active tab then takes the current
        // engine, or null if that engine is a placeholder.
        if(activity.omnibox.isActive())
        {
            SearchEngine searchengine = SearchEngineManager.getInstance().activeEngine;
            activity.tabManager.getActiveTab().setSearchEngine(searchengine.isPlaceholder() ? null : searchengine);
            if(AppInitializer.isEditTextFocused(activity.getWindow()))
            {
                SuggestionPopupController suggestionpopupcontroller = activity.suggestionPopupController;
                boolean flag = searchEngineChangedEvent.force;
                // When a popup exists, it is capped at 15 entries and moved onto the new engine's
                // suggestion manager. The old manager's native request is cancelled first so its
                // results do not arrive in the popup afterwards.
                if(suggestionpopupcontroller.popup != null)
                {
                    SuggestionPopup suggestionpopup = suggestionpopupcontroller.popup;
                    SearchEngineManager engineManager = SearchEngineManager.getInstance();
                    suggestionpopup.adapter.setMaxCount(15);
                    SuggestionController suggestioncontroller = suggestionpopup.presenter;
                    NativeSuggestionManager manager = engineManager.getSuggestionManager();
                    if(suggestioncontroller.manager != manager)
                    {
                        NativeSuggestionManager.nativeCancel(suggestioncontroller.manager.nativePointer);
                        suggestioncontroller.manager = manager;
                    }
                }
                // Suggestions are recomputed from the URL field text when there is no popup, the
                // popup is not on screen, or the event forces it. Any existing popup is reset
                // first.
                if(suggestionpopupcontroller.popup == null || !suggestionpopupcontroller.popup.contentView.isShown() || flag)
                {
                    if(suggestionpopupcontroller.popup != null)
                        suggestionpopupcontroller.popup.reset();
                    suggestionpopupcontroller.showSuggestions(activity.omniBar.urlField.getText().toString());
                }
            }
        }
    }

    @Override
    @EventSubscriber
    public final void onSuggestionsCleared(SuggestionsClearedEvent suggestionsClearedEvent)
    {
        // A null suggestions list ignores the event.
        if(activity.suggestions != null)
        {
            activity.suggestions.clear();
        }
    }

    @Override
    @EventSubscriber
    public final void onSuggestionsUpdated(SuggestionsUpdatedEvent suggestionsUpdatedEvent)
    {
        if(activity.suggestions != null)
        {
            activity.suggestions.update(suggestionsUpdatedEvent.suggestions);
            // After the update, the action bar can reapply the alternative or the default toolbar
            // layout, depending on the layout setting.
            if(suggestionsUpdatedEvent.refreshLayout)
                if(AppInitializer.getSettings().isAltLayout())
                    activity.actionBar.applyMode(activity.toolbar.getAlternativeLayout());
                else
                    activity.actionBar.applyMode(activity.toolbar.getDefaultLayout());
        }
    }

    @Override
    @EventSubscriber
    public final void onStatusBarChanged(SearchAction searchAction)
    {
        BrowserActivity.performSearch(activity, searchAction.query);
    }

    @Override
    @EventSubscriber
    public final void onSettingChanged(SettingChangedEvent stringPair)
    {
        // Keys are checked in order. app_layout unlocks the chrome and reloads the layout, and
        // fullscreen reapplies that setting. The three night-mode keys reapply night mode,
        // app_theme refreshes colours, and start_page_tabs updates the start page. Any other key
        // does nothing.
        if(stringPair.key.equals("app_layout"))
        {
            BrowserActivity.applyChromeLock(activity, false);
            activity.updateStartPage();
            BrowserActivity.reloadAppLayout(activity);
        } else
        if(stringPair.key.equals("fullscreen"))
            activity.applyFullscreenSetting();
        else
        if(!stringPair.key.equals("night_mode") && !stringPair.key.equals("night_mode_brightness") && !stringPair.key.equals("night_mode_sunset"))
        {
            if(stringPair.key.equals("app_theme"))
                ThemeColors.refreshTheme(activity);
            else
            if(stringPair.key.equals("start_page_tabs"))
                activity.updateStartPage();
        } else
        {
            activity.nightMode.apply();
        }
    }

    @Override
    @EventSubscriber
    public final void onLayoutRefresh(SourceEvent freeSpaceChangedEvent)
    {
        activity.updateStartPage();
    }

    @Override
    @EventSubscriber
    public final void onRefreshRequested(RefreshRequestEvent afterRefreshRequest)
    {
        UiThreads.post(new BrowserEventHandler$9(this));
    }

    @Override
    @EventSubscriber
    public final void onConfirmDialogRequested(CallbackHolder2 callbackHolder)
    {
        (new ToastBuilder(activity, activity.getResources().getText(R.string.confirm_dialog_message))).setMessage((CharSequence) null, R.string.confirm_dialog_action, new BrowserEventHandler$2(this, callbackHolder)).show(false);
    }

    @Override
    @EventSubscriber
    public final void onSnackbarRequested(RunnableHolder2 runnableHolder)
    {
        // Undo stays available for 10 seconds, and the runnable built with the holder runs when it
        // is used.
        activity.snackbars.show(activity.getString(R.string.card_removed_message), R.string.card_removed_undo, (int)TimeUnit.SECONDS.toMillis(10L), SnackbarStyle.DEFAULT, new BrowserEventHandler$10(this, runnableHolder));
    }

    @Override
    @EventSubscriber
    public final void onIncognitoChanged(StartpageActivatedEvent startpageActivatedEvent)
    {
        // The layout updates every time. EmptyMarker, which onNewsFeedShown handles, is posted
        // only while in the foreground.
        activity.updateChromeLayout();
        if(activity.isInForeground())
            EventBus.post(new EmptyMarker((byte)0));
    }

    @Override
    @EventSubscriber
    public final void onRefreshMenu(StartpageDeactivatedEvent startpageDeactivatedEvent)
    {
        activity.updateChromeLayout();
    }

    @Override
    @EventSubscriber
    public final void onListenersNotified(SyncStatusChangedEvent windowVisibilityResult)
    {
        LayoutObserverList observerList = activity.layoutObservers;
        // Iterating over a copy lets observers add or remove themselves inside onLayoutChanged
        // without a ConcurrentModificationException on the original list.
        Iterator iterator = new ArrayList<>(observerList.observers).iterator();
        while(iterator.hasNext())
        {
            ((LayoutObserver)iterator.next()).onLayoutChanged();
        }
    }

    @Override
    @EventSubscriber
    public final void onNavigationLocked(BooleanOption preference)
    {
        PageLoadingController loadingstatehandler = activity.loadingStateHandler;
        // Loading finishes only when the option is off, the controller tracks a tab, and the
        // active tab shows a news category.
        if(!preference.enabled && loadingstatehandler.tab != null && loadingstatehandler.tabManager.tabManager.getActiveTab().getNewsCategory() != null)
            loadingstatehandler.finishLoading(false);
    }

    @Override
    @EventSubscriber
    public final void onNetworkReconnect(ShowRequest connectionTrackerPopup)
    {
        PopupCoordinator coordinator2 = activity.popupCoordinator;
        // Suspends the coordinator once. A dialog or sheet that is showing is taken off screen and
        // queued again against the active tab, so it can come back when the coordinator resumes. A
        // second call while suspended does nothing.
        if(!coordinator2.suspended)
        {
            coordinator2.suspended = true;
            if(coordinator2.current != null)
                if(coordinator2.current.dialog != null)
                {
                    DialogRequest2 request = coordinator2.current.request;
                    coordinator2.current = null;
                    TabRequestQueue requestqueue1 = coordinator2.tabQueue;
                    requestqueue1.enqueueDialog(request, requestqueue1.activeTab);
                } else
                if(coordinator2.current.sheet != null)
                {
                    SheetHolder headerGroup = coordinator2.current.sheet;
                    coordinator2.current = null;
                    TabRequestQueue requestqueue = coordinator2.tabQueue;
                    requestqueue.enqueueSheet(headerGroup, requestqueue.activeTab);
                }
        }
    }

    @Override
    @EventSubscriber
    public final void onNetworkDisconnect(HideRequest connectionTrackerPopup)
    {
        PopupCoordinator coordinator1 = activity.popupCoordinator;
        // Resumes the coordinator and shows the next queued item. It pairs with onNetworkReconnect
        // above.
        if(coordinator1.suspended)
        {
            coordinator1.suspended = false;
            coordinator1.showNext();
        }
    }

    @Override
    @EventSubscriber
    public final void onAdsDebugRequested(BaseHolder ecmaScriptConsoleRequested)
    {
        // Debug engines are enabled on every event, but the page factory is registered only once
        // by its name.
        SearchEngineManager.enableDebugEngines();
        BrowserFragment browserfragment = activity.getBrowserFragment();
        if(!browserfragment.hasTabNamed("ads-debug"))
            browserfragment.registerPageFactory("ads-debug", new AdsDebugPageProvider(activity));
    }

    @Override
    @EventSubscriber
    public final void onPopupDismissed(ToastText toastHideEvent)
    {
        UndoManager toastcontroller = activity.toasts;
        ToastBuilder toastbuilder = toastHideEvent.toast;
        // The current toast is dismissed. Any other toast is dropped from the queue before it can
        // show.
        if(toastcontroller.isCurrent(toastbuilder))
            toastcontroller.dismissCurrent();
        else
            toastcontroller.queue.remove(toastbuilder);
    }

    @Override
    @EventSubscriber
    public final void onPopupDismissedIfShown(ToastCustom toastHideEvent)
    {
        UndoManager toastcontroller = activity.toasts;
        ToastBuilder toastbuilder = toastHideEvent.toast;
        // Unlike onPopupDismissed, this hides only the current toast and leaves queued copies
        // alone.
        if(toastcontroller.currentItem != null && toastcontroller.currentItem.equals(toastbuilder))
            toastcontroller.undoBarView.hide(true);
    }

    @Override
    @EventSubscriber
    public final void onPopupShown(ToastShowTask toastShowEvent)
    {
        // The event's visible flag is passed to enqueue together with the toast.
        activity.toasts.enqueue(toastShowEvent.toast, toastShowEvent.visible);
    }

    @Override
    @EventSubscriber
    public final void onPopupRemoved(ToastView toastViewEvent)
    {
        UndoManager toastcontroller = activity.toasts;
        ToastBuilder toastbuilder = toastViewEvent.toast;
        // A toast that is not current is left in the queue.
        if(toastcontroller.isCurrent(toastbuilder))
            toastcontroller.dismissCurrent();
    }

    @Override
    @EventSubscriber
    public final void onPopupStateChanged(ToastsEnabledEvent toastStateEvent)
    {
        UndoManager toastcontroller = activity.toasts;
        boolean flag = toastStateEvent.enabled;
        // Work happens only when the enabled state changes. Enabling shows the next pending toast
        // if any, and disabling dismisses the current one.
        if(flag != toastcontroller.enabled)
        {
            toastcontroller.enabled = flag;
            if(flag)
            {
                if(toastcontroller.hasPending())
                    toastcontroller.showNext();
            } else
            {
                toastcontroller.dismissCurrent();
            }
        }
    }

    @Override
    @EventSubscriber
    public final void onUrlVisited(UrlVisitedEvent urlVisitedEvent)
    {
        // Hosts are recorded only with debug logging on and only for main-frame visits. URLs
        // without a host are skipped.
        if(AppContext.isDebugLogging() && urlVisitedEvent.isMainFrame)
        {
            String s = UrlUtils.getHost(urlVisitedEvent.url);
            if(s != null)
            {
                if(activity.visitedUrls == null)
                    activity.visitedUrls = new ExpiringMap<>(TimeUnit.MINUTES.toMillis(2L));
                ExpiringMap expiringmap = activity.visitedUrls;
                // The map is created lazily with a two-minute timeout. A cleanup is scheduled only
                // when the map is empty before this insert, so one pending cleanup covers a run of
                // visits. The entry stores the visit time in uptime milliseconds.
                if(expiringmap.entries.isEmpty())
                    expiringmap.handler.postDelayed(expiringmap.cleanupRunnable, expiringmap.timeout);
                expiringmap.entries.put(s, SystemClock.uptimeMillis());
                Tab tab = activity.tabManager.getActiveTab();
                if(tab != null)
                    BrowserActivity.logTabDebugInfo(activity, tab);
            }
        }
    }

    @Override
    @EventSubscriber
    public final void onNavigationEvent(DialogHolder navigationEvent)
    {
        DialogQueue dialogqueue = activity.popupCoordinator.dialogQueue;
        // The dialog goes through the coordinator's dialog queue instead of being shown directly.
        dialogqueue.enqueue(new DialogShowRequest(navigationEvent.dialog, dialogqueue));
    }

    @Override
    @EventSubscriber
    public final void onRefreshPage(CameraClosedEvent cameraClosedEvent)
    {
        BrowserActivity.onCameraClosed(activity);
    }

    @Override
    @EventSubscriber
    public final void onBottomBarVisibilityChanged(BottomBarVisibilityEvent bottomBarVisibility)
    {
        // Without a bottom bar view the event is ignored. Otherwise it becomes visible or
        // invisible, and invisible keeps its layout space.
        if(activity.bottomBarView != null)
        {
            boolean flag = bottomBarVisibility.visible;
            View view = activity.bottomBarView;
            int i;
            if(flag)
                i = 0;
            else
                i = 4;
            view.setVisibility(i);
        }
    }

    @Override
    @EventSubscriber
    public final void onToastMessageRequested(ToastMessageEvent toastMessageEvent)
    {
        // The event text is placed into the format string before it is shown.
        String s = activity.getString(R.string.toast_message_format, toastMessageEvent.text);
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    @EventSubscriber
    public final void onActionModeRequested(ActionModeHolder actionModeHolder)
    {
        // No action mode starts for a finishing holder. Otherwise the started mode is stored back
        // on the holder, and it can be null when the platform declines to start one.
        if(!actionModeHolder.finishing)
            actionModeHolder.actionMode = activity.startActionMode(actionModeHolder.callback);
    }
}
