package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.List;

import com.facebook.applinks.AppLinkData;
import com.opera.android.FindInPage;
import com.opera.android.custom_views.ObservableEditText;
import com.opera.android.OmniBar;
import com.opera.android.TabBar;
import com.opera.android.autocomplete.Suggestion;
import com.opera.android.bar.ActionBar;
import com.opera.android.bar.TopToolbarContainer;
import com.opera.android.tabui.TabGalleryContainer;
import com.opera.android.browser.BrowserFragment;

/**
 * The browser's main activity: it keeps the tabs (through the tab manager), opens URLs, searches
 * and requests in them, and goes back, forward and between tabs.
 */
public abstract class BrowserActivity extends EventBusActivity
        implements EventSink, FragmentShower, SheetHost, SuggestionActionListener, BackHandlerRegistry, SyncLoginHost {
    /** How long a deferred deep link is waited for after the start. */
    public static final long TIMEOUT_MILLIS = 10000;
    private static final String START_PAGE_URL = "operaui://startpage";

    /** What registered for the back key (ContainerRegistry hands the activity out as the registry). */
    private final java.util.List<BackHandler> backHandlers = new java.util.ArrayList<>();

    /** The tag of the browser fragment, which shows the tabs' pages. */
    public static final String BROWSER_FRAGMENT_TAG = "browser_fragment";

    /** The app's one tab manager (the same one AppContext hands out). */
    public final TabManager2 tabManager = AppContext.getTabManager();
    /** The tab that was active when a URL from another app opened a new one; back returns to it. */
    public Tab externalOpenerTab;
    public boolean suppressAnimations;
    public boolean isEditingSearch;
    public boolean suppressFocus;
    private boolean inForeground;
    /** Set once the activity is destroyed. */
    protected final ActivityLifecycleFlag lifecycleState = new ActivityLifecycleFlag();
    private final BrowserRequestHandler requestHandler = new BrowserRequestHandler(this);
    /** Starts activities for a result (file choosers, captures) and gets their results back. */
    public IntentLauncher intentLauncher;
    /** The activity's subscriber of the app's events (menus, popups, toasts, tabs, chrome). */
    private final BrowserEventHandler eventHandler = new BrowserEventHandler(this, (byte) 0);
    /** The view that holds the browser fragment and the fragments shown over it. */
    public FrameLayout contentView;
    /** What kind of view shows the active tab now. */
    public TabKind currentPageType = TabKind.None;
    /** The tab restored as the active one at the start, if any. */
    public Tab initialTab;
    /** Shows the app's toasts (with their actions) one at a time, in the undo bar. */
    public UndoManager toasts;
    /** Keeps the soft keyboard's resize mode of the window. */
    public final SoftInputModeController windowController = new SoftInputModeController();
    /** Told when the chrome's layout changes. */
    public final LayoutObserverList layoutObservers = new LayoutObserverList();
    /** Hosts that pages were loaded from lately (kept two minutes), for the debug log. */
    public ExpiringMap<String> visitedUrls;
    /** Shows the offers once the start is over and offers came. */
    public final DeferredActionRunnable offersRunner = new DeferredActionRunnable(this, (byte) 0);
    /** Routes the intents the activity gets (views, pushes, shortcuts) to their actions. */
    public final IntentRouter intentRouter = new IntentRouter();
    /** The chrome: the bar with the omnibar and its buttons, the bottom navigation bar, the tab bar (tablet layout), the find-in-page bar. */
    public ActionBar actionBar;
    public OmniBar omniBar;
    public TopToolbarContainer topToolbar;
    public NavigationBarView navigationBar;
    public View bottomBarView;
    public TabBar tabBar;
    public FindInPage findInPage;
    /** Covers the page while the chrome hides it (shown and hidden with the chrome). */
    public View overlayView;
    /** Queues the dialogs, sheets and popups of the app and of the tabs, and shows them in turn. */
    public PopupCoordinator popupCoordinator;
    /** Queues the snackbars and shows them one at a time. */
    public final SnackbarQueue snackbars = new SnackbarQueue();
    /** Keeps the drag area's drop buttons at the height of the chrome. */
    public DragAreaLayoutSync dragArea;
    /** The web permissions that pages asked for and the user's answers. */
    public PermissionManager permissionManager;
    /** The popup of suggestions under the omnibar. */
    public SuggestionPopupController suggestionPopupController;
    /** The top toolbar: the load progress, the private-mode look, the action bar's layout. */
    public BrowserToolbar toolbar;
    /** Shows the loading view over a page while it loads. */
    public PageLoadingController loadingStateHandler;
    /** The start page: its saved state and its pager of feed pages. */
    public StartPage startPage;
    /** The app's main menu panel. */
    public MenuController menu;
    /** The menu while it shows, else null. */
    public View activeMenu;
    /** The omnibar (the same view as omniBar, under the name that the event handler reads). */
    public OmniBar omnibox;
    /** The overflow popup of the action bar while it is up, else null. */
    public PopupWindow overflowMenu;
    /** The page's own actions beside the omnibar. */
    public PageActions pageActions;
    public StopReloadButton stopReloadButton;
    /** The page observer whose last tab the event handler forgets whenever a tab shows. */
    public final TabManager2 pageObserver = tabManager;
    /** The suggestions shown under the omnibar. */
    public final SuggestionList suggestions = new SuggestionList();
    public NightMode nightMode;
    /** The dimmers that cover the activity now. */
    public final DimmerRegistry stateCache = new DimmerRegistry();
    /** Puts the window in and out of fullscreen for the video player. */
    public SystemUiController viewportHelper;
    /** The home screen's controller while one is set, else null. */
    public HomeController homeController;
    public NavigationHelper navigationHelper = new NavigationHelper();
    public DefaultBrowserManager defaultBrowserHelper = AppContext.getDefaultBrowserManager();
    /** Handles the back key: menus, find in page, fragments, tab history, then leaving. */
    private final BackPressHandler backPressHandler = new BackPressHandler(this, (byte) 0);
    /** Restores the last session's tabs at the start and saves the session while the app runs. */
    private final SessionRestoreManager sessionRestore = new SessionRestoreManager(this);
    /** Whether the start of the app (session restore, first page) is over. */
    private boolean startupFinished;
    /** Whether the toolbars are kept shown (locked) now. */
    private boolean chromeLocked;
    /** The tag of the bookmarks fragment. */
    public static final String BOOKMARKS_FRAGMENT_TAG = "bm";
    /** The size of the active tab's page content. */
    public int contentWidth;
    public int contentHeight;
    /** The browser's side of the omnibar (what typed text opens, the suggestions, the snackbar offers). */
    public OmniCallback omniCallback;
    /** Tells the navigation bar when the screen turns. */
    public OrientationWatcher orientationWatcher;
    /** Shows, hides and swaps the bottom bar (navigation or comment bar) and lays the page out above it. */
    public ToolBarVisibilityController bottomBarController;
    /** The tab gallery: hidden until the tabs button shows it. */
    public TabGalleryContainer tabGallery;

    public static String startPageUrl() {
        return START_PAGE_URL;
    }

    /** The URL a tab shows, or null without a tab. */
    public static String getTabUrl(Tab tab) {
        return tab == null ? null : tab.getUrl();
    }

    public final boolean isInForeground() {
        return inForeground;
    }

    public final boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public final boolean hasFragment(String tag) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded();
    }

    /** Loads the URL in the active tab; with no tab open, a new one is opened for it. */
    public static void loadUrl(BrowserActivity activity, String url, OpenSource source) {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab == null) {
            activity.tabManager.createTab(BrowsingMode.Default, null, true, url, source, null);
        } else {
            tab.openUrl(url, null, source);
        }
    }

    /** Opens the URL in a new foreground tab of the same browsing mode as the active tab. */
    public final void openInNewTab(String url, OpenSource source) {
        Tab active = tabManager.getActiveTab();
        BrowsingMode mode = active != null ? active.getBrowsingMode() : BrowsingMode.Default;
        tabManager.createTab(mode, active, true, url, source, null);
    }

    /** Opens a new tab on the start page. */
    public final void openNewTab() {
        tabManager.createTab(BrowsingMode.Default, null, true, START_PAGE_URL, OpenSource.UiLink, null);
    }

    /** Shows the start page in the active tab, or in a new tab when none is open. */
    public static void openStartPage(BrowserActivity activity) {
        loadUrl(activity, START_PAGE_URL, OpenSource.UiLink);
    }

    /** Opens a new private tab on the start page. */
    public final void openNewPrivateTab() {
        tabManager.createTab(BrowsingMode.Private, null, true, START_PAGE_URL, OpenSource.UiLink, null);
    }

    /**
     * Opens a request in the tab it asks for: a new tab (in the background when it says so) in
     * the requested browsing mode, or the active tab.
     */
    public final Tab openRequest(BrowserRequest request) {
        Tab active = tabManager.getActiveTab();
        OpenSource source = request.getSource() != null ? request.getSource() : OpenSource.Link;
        if (!request.newTab && active != null) {
            active.openUrl(request.url, null, source);
            return active;
        }
        BrowsingMode mode;
        if (request.mode == DefaultMode.PRIVATE) {
            mode = BrowsingMode.Private;
        } else if (request.mode == DefaultMode.SAME_AS_LAST_ACTIVE && active != null) {
            mode = active.getBrowsingMode();
        } else {
            mode = BrowsingMode.Default;
        }
        Tab opener = request.parentTab != null ? request.parentTab : active;
        if (request.getSource() == OpenSource.External) {
            externalOpenerTab = active;
        }
        return tabManager.createTab(mode, opener, !request.background, request.url, source, null);
    }

    /** Closes the active tab; when it was the last one a new tab opens on the start page. */
    public static void closeTab(BrowserActivity activity) {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab != null) {
            activity.closeTab(tab);
        }
    }

    /** Closes the tab; when it was the last one a new tab opens on the start page. */
    public final void closeTab(Tab tab) {
        tabManager.closeTab(tab);
        if (tabManager.getTabCount() == 0) {
            openNewTab();
        }
    }

    public static void showTab(BrowserActivity activity, Tab tab) {
        activity.tabManager.selectTab(tab);
    }

    public static boolean canGoBack(BrowserActivity activity) {
        Tab tab = activity.tabManager.getActiveTab();
        return tab != null && tab.canGoBack();
    }

    /** The sync login screen over the browser tells of its sign-in page; the browser keeps its state. */
    @Override
    public void onLoginPageStarted(String provider) {
    }

    /** The sync login screen over the browser has closed. */
    @Override
    public void onLoginClosed() {
    }

    public final void stopLoading() {
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.stopLoading();
        }
    }

    /**
     * The restart prompt's OK (after a data reset or a language change, BlankSignal): the app ends,
     * so that its next start takes the change; the process is killed once the finish is under way.
     */
    public final void exitForRestart() {
        finish();
        UiThreads.post(new ProcessKiller((byte) 0));
    }

    /** The settings screen of this variant of the browser. */
    protected abstract BaseSettingsFragment createDelegate();

    /** Makes the app's components of this variant of the browser. */
    protected abstract ComponentFactory createFactory();

    /**
     * The popup queue hears of the fragments shown over the browser; the browser fragment (the
     * activity's own base, attached after the queue is made) is not one of them.
     */
    @Override
    public final void addCallbacks(final FragmentCallbacks callbacks) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, android.content.Context context) {
                if (!(fragment instanceof BrowserFragment)) {
                    callbacks.onFragmentAttached(fragment);
                }
            }

            @Override
            public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
                if (!(fragment instanceof BrowserFragment)) {
                    callbacks.onFragmentDetached(fragment);
                }
            }
        }, false);
    }

    /** A fragment transition that the popup queue let through is shown. */
    @Override
    public final void submit(FragmentTransition transition) {
        showFragment(this, transition);
    }

    @Override
    public final void show2(ListenableDialogFragment fragment, String tag) {
        fragment.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final void addSheet(SheetFragment sheet, String tag) {
        getSupportFragmentManager().beginTransaction().add(contentView.getId(), sheet, tag).commitAllowingStateLoss();
    }

    @Override
    public final void removeSheet(String tag) {
        Fragment sheet = getSupportFragmentManager().findFragmentByTag(tag);
        if (sheet != null) {
            getSupportFragmentManager().beginTransaction().remove(sheet).commitAllowingStateLoss();
        }
    }

    @Override
    public final void register(BackHandler handler) {
        if (!backHandlers.contains(handler)) {
            backHandlers.add(handler);
        }
    }

    @Override
    public final void unregister(BackHandler handler) {
        backHandlers.remove(handler);
    }

    /** The back key registry and the dialog queue are handed out as services of the activity. */
    @Override
    public Object getSystemService(String name) {
        if ("com.opera.android.BPR_SERVICE".equals(name)) {
            return this;
        }
        if ("com.opera.android.ui.DIALOG_QUEUE_SERVICE".equals(name) && popupCoordinator != null) {
            return popupCoordinator.dialogQueue;
        }
        if ("com.opera.android.ui.SHEET_QUEUE_SERVICE".equals(name) && popupCoordinator != null) {
            return popupCoordinator.sheetQueue;
        }
        if ("com.opera.android.ui.POPUP_SHOWER_SERVICE".equals(name)) {
            return new TabSelectListener(this);
        }
        return super.getSystemService(name);
    }

    /** A suggestion chosen in the popup opens in the active tab. */
    @Override
    public final void onOpen(Suggestion suggestion) {
        closePanels();
        openUrl(suggestion.getString());
        restoreFocus();
    }

    /** A suggestion's edit button puts it into the omnibar for editing. */
    @Override
    public final void onRemove(Suggestion suggestion) {
        if (omniBar != null) {
            omniBar.urlField.setText(suggestion.getString());
            omniBar.urlField.setSelection(omniBar.urlField.getText().length());
            omniBar.urlField.requestFocus();
        }
    }

    /** Tells the layout observers that the chrome's layout changed. */
    public final void updateChromeLayout() {
        for (LayoutObserver observer : new java.util.ArrayList<>(layoutObservers.observers)) {
            observer.onLayoutChanged();
        }
    }

    /** Takes away the dialogs that are up. */
    public final void dismissDialogs() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof android.support.v4.app.DialogFragment) {
                ((android.support.v4.app.DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /** Closes find in page when it shows; whether it did. */
    public final boolean closeFindInPageIfShown() {
        if (findInPage != null && findInPage.getVisibility() == View.VISIBLE) {
            findInPage.close();
            return true;
        }
        return false;
    }

    /** The topmost shown fragment that handles back presses gets the press first; whether it took it. */
    public static boolean handleBackPressed(BrowserActivity activity, boolean longPress) {
        // The views and fragments that registered for the back key come first, the last one first.
        for (int i = activity.backHandlers.size() - 1; i >= 0; i--) {
            if (activity.backHandlers.get(i).handleBackPress()) {
                return true;
            }
        }
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BackHandler && fragment.isVisible()) {
                return ((BackHandler) fragment).handleBackPress();
            }
        }
        return false;
    }

    /**
     * Whether the back stack has a screen to pop before the back handlers are asked: the screen
     * added last handles back itself (and pops itself) when it registered for the back key.
     */
    public static boolean hasBackStackEntries(BrowserActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment top = fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
        return activity.getSupportFragmentManager().getBackStackEntryCount() > 0 && !activity.backHandlers.contains(top);
    }

    /** Whether the active tab shows the start page. */
    public final boolean isStartPageShown() {
        Tab tab = tabManager.getActiveTab();
        return tab != null && UrlUtils.isStartPage(tab.getUrl());
    }

    /** Focus goes back to the active tab's page. */
    /** The focus leaves the omnibar (or whatever view has it) for the active tab's page. */
    public final void restoreFocus() {
        ViewUtils.clearFocus(getWindow());
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.focus();
        }
    }

    public final BrowserFragment getBrowserFragment() {
        return (BrowserFragment) getSupportFragmentManager().findFragmentByTag(BROWSER_FRAGMENT_TAG);
    }

    /** Opens the URL in the active tab (a new one when none is open). */
    public final void openUrl(String url) {
        loadUrl(this, url, OpenSource.UiLink);
    }

    /** Opens the URL in the tab; without a tab, in a new foreground tab of the browsing mode. */
    public final void openUrl(BrowsingMode mode, Tab tab, String url, OpenSource source) {
        if (tab == null) {
            tabManager.createTab(mode, null, true, url, source, null);
        } else {
            tab.openUrl(url, null, source);
        }
    }

    /** Opens the URL, with the page that referred to it, in the active tab (a new one when none is open). */
    public final void openUrlWithExtras(String url, String referrer, Details details, OpenSource source) {
        Tab tab = tabManager.getActiveTab();
        if (tab == null) {
            tabManager.createTab(BrowsingMode.Default, null, true, url, source, null);
        } else {
            tab.openUrl(url, referrer, source);
        }
    }

    /** The URL that a tab opened from the launcher or the assistant starts on. */
    public static String getLaunchSource() {
        return START_PAGE_URL;
    }

    /** Whether the tablet layout (with the tab bar) is in use. */
    public static boolean isLargeLayout() {
        return AppInitializer.getSettingsManager().shouldShowTabletUi();
    }

    /** The first tab whose page is on the host, where a captive portal's login page opens. */
    public static Tab findTabForPortal(BrowserActivity activity, String url, String host) {
        for (Tab tab : activity.tabManager.getTabs()) {
            String tabUrl = tab.getUrl();
            if (tabUrl != null && (tabUrl.equals(url) || TextUtils.equals(UrlUtils.getHost(tabUrl), host))) {
                return tab;
            }
        }
        return null;
    }

    public static void showMessage(BrowserActivity activity, String text) {
        ToastBuilder.make(activity, text).show(true);
    }

    /**
     * Shows the fragment over the browser, with its animations, on the back stack; in REPLACE mode
     * it takes the place of the fragment shown over the browser now, which is hidden, keeping its
     * view and state (back shows it again).
     */
    public static void showFragment(BrowserActivity activity, FragmentTransition transition) {
        activity.closeMenu();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animRes(transition.enterAnim), animRes(transition.exitAnim),
                animRes(transition.popEnterAnim), animRes(transition.popExitAnim));
        if (transition.mode == TransitionMode.REPLACE) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment shown = fragments.get(i);
                if (shown != null && shown.isAdded() && shown.getId() == activity.contentView.getId()
                        && !BROWSER_FRAGMENT_TAG.equals(shown.getTag())) {
                    transaction.hide(shown);
                    break;
                }
            }
        }
        transaction.add(activity.contentView.getId(), transition.fragment, transition.tag);
        transaction.addToBackStack(transition.backStackName != null ? transition.backStackName : transition.tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A transition's animation as a resource: an animation resource stays; a TransitionAnimations
     * code (a small number, not a resource) or -1 (none) means no animation of its own.
     */
    private static int animRes(int anim) {
        return anim > 0 && (anim >>> 24) != 0 ? anim : 0;
    }

    /** Opens the fragment over the browser (through the activity's handler of fragment transitions). */
    public static void openFragment(Fragment fragment) {
        EventBus.post(FragmentTransition.forFragment(fragment).build());
    }

    /**
     * Opens the settings over the browser, through the popup queue like every screen: a screen
     * shown past the queue would hold the screens and sheets that it opens in turn.
     */
    public final void openSettings() {
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(createDelegate());
        builder.tag = "settings";
        EventBus.post(builder.build());
    }

    /** Starts another app's activity; without one that takes the intent, a toast says so. */
    public final void startExternalActivity(Intent intent, int flags) {
        intent.addFlags(flags);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastBuilder.make(this, R.string.error_toast_message).show(true);
        }
    }

    public static void enterFullscreen(BrowserActivity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullscreen(BrowserActivity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Goes into or out of fullscreen as the fullscreen setting says. */
    public final void applyFullscreenSetting() {
        if (AppInitializer.getSettingsManager().getFullscreen() == FullscreenMode.ON) {
            enterFullscreen(this);
        } else {
            exitFullscreen(this);
        }
    }

    /** Writes what the tab shows to the log, for the tab's debug info. */
    public static void logTabDebugInfo(BrowserActivity activity, Tab tab) {
        if (tab != null && tab.getBrowsingMode() != BrowsingMode.Private) {
            Log.d("BrowserActivity", "tab " + tab.getId() + " " + tab.getPageMode() + " " + tab.getUrl());
        }
    }

    /** Closes the main menu and the overflow popup. */
    public final void closeMenu() {
        if (menu != null) {
            menu.close();
        }
        activeMenu = null;
        if (overflowMenu != null && overflowMenu.isShowing()) {
            overflowMenu.dismiss();
        }
        overflowMenu = null;
    }

    /** Closes the menus and takes the overlay that covered the page away. */
    public final void closeMenuAndHide() {
        closeMenu();
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }

    /** Shows the main menu. */
    public final void showOperaMenu() {
        if (menu != null) {
            closePanels();
            menu.open();
            activeMenu = menu.getView();
        }
    }

    /** Takes away the tab gallery when it shows: its controller leaves by zooming into the active tab. */
    public final void closeTabGallery() {
        if (tabGallery != null && tabGallery.getVisibility() == View.VISIBLE) {
            TabGalleryContainer.hideContainer(tabGallery);
            tabGallery.controller.selectTab(tabManager.getActiveTab());
        }
    }

    /** Closes the panels over the page: the suggestions, the keyboard's editing and find in page. */
    public final void closePanels() {
        if (suggestionPopupController != null) {
            suggestionPopupController.dismiss();
        }
        suggestions.clear();
        closeFindInPageIfShown();
    }

    /** Keeps the toolbars shown while locked; unlocked, they hide and show with the page again. */
    public static void applyChromeLock(BrowserActivity activity, boolean lock) {
        activity.chromeLocked = lock;
        if (lock && activity.topToolbar != null) {
            activity.topToolbar.setToolbarShown(true, true, 0);
        }
        activity.updateChromeLayout();
    }

    public final boolean isChromeLocked() {
        return chromeLocked;
    }

    /** Puts the view into the action bar, in place of the one put there before. */
    public static void applyActionBarItem(BrowserActivity activity, View view) {
        ViewGroup items = (ViewGroup) activity.findViewById(R.id.action_bar_items);
        if (items == null) {
            return;
        }
        items.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            items.addView(view);
        }
    }

    /** Shows the fragment of the transition (SessionRestoreManager's restored screens). */
    public static void applyFragmentTransition(BrowserActivity activity, FragmentTransition transition) {
        showFragment(activity, transition);
    }

    /** Applies the settings that the activity shows: fullscreen, night mode, the start page. */
    public static void applySettings(BrowserActivity activity) {
        activity.applyFullscreenSetting();
        if (activity.nightMode != null) {
            activity.nightMode.apply();
        }
        activity.updateStartPage();
    }

    /** Shows the tab's URL and mode in the chrome. */
    public static void applyTabState(BrowserActivity activity, Tab tab) {
        if (tab == null) {
            return;
        }
        if (activity.omniBar != null && !activity.omniBar.urlField.hasFocus()) {
            String url = tab.getUrl();
            activity.omniBar.urlField.setText(url == null || UrlUtils.isStartPage(url) ? "" : url);
        }
        if (activity.toolbar != null) {
            activity.toolbar.setPrivateMode(tab.getBrowsingMode() == BrowsingMode.Private);
        }
        activity.updateNavigation();
    }

    /** Sets the top bar's stop and reload button for the active tab (NavigationPresenter sets the bottom bar's). */
    public final void updateNavigation() {
        Tab tab = tabManager.getActiveTab();
        if (stopReloadButton != null) {
            stopReloadButton.setLoading(tab != null && tab.isLoading());
        }
    }

    /** The page's content size changed: the chrome lays out again for it. */
    public static void loadPage(BrowserActivity activity, int width, int height, boolean animate) {
        activity.contentWidth = width;
        activity.contentHeight = height;
        if (activity.topToolbar != null && !activity.chromeLocked && height > 0
                && activity.contentView != null && height <= activity.contentView.getHeight()) {
            // A page that fits the screen keeps the toolbar shown.
            activity.topToolbar.setToolbarShown(true, !animate, 0);
        }
        activity.updateChromeLayout();
    }

    /** The start of the app is over: the offers may show and a deferred deep link is looked for. */
    public static void finishStartup(BrowserActivity activity) {
        if (activity.startupFinished) {
            return;
        }
        activity.startupFinished = true;
        activity.offersRunner.run();
        new DeferredCheckTask(activity).run();
    }

    /** The first page's images are loaded: the start of the app is over. */
    public static void runAfterImagesReady() {
        EventBus.post(new StartupFinishedEvent());
    }

    /** Whether the start is over and the activity shows. */
    public final boolean isReady() {
        return startupFinished && inForeground;
    }

    /**
     * The offers came and the start is over. The app has no offers screen of its own, so the
     * runner is only reset: the next OffersAvailableEvent arms it again.
     */
    public static void onDeferredReady(BrowserActivity activity) {
        activity.offersRunner.enabled = false;
    }

    /** The deep link that led to the install is fetched and opened, unless the deadline passed. */
    public static void handleDeferredDeepLink(long deadline) {
        if (SystemClock.elapsedRealtime() > deadline) {
            return;
        }
        // The attribution service hands the link (if any) to AppLinkListener, which opens it.
        AppLinkData.fetchDeferredAppLinkData(AppContext.getContext(), AppLinkListener.LISTENER);
    }

    /** Interrupted and failed downloads are told of. */
    public static void showFailedDownloads(BrowserActivity activity, List<Download> downloads) {
        if (downloads.isEmpty()) {
            return;
        }
        String text = activity.getResources().getQuantityString(R.plurals.failed_downloads, downloads.size(), downloads.size());
        showMessage(activity, text);
    }

    /** The view of the top toolbar. */
    public final View getToolbarView() {
        return toolbar;
    }

    /** Adds a home screen shortcut that opens the URL here. */
    public final void createShortcut(String name, String url) {
        installShortcut(url, name, null);
    }

    public final void addSpeedDial(String url, String title) {
        installShortcut(url, title, null);
    }

    public static void addSpeedDialWithIcon(BrowserActivity activity, String url, String title, Bitmap icon) {
        activity.installShortcut(url, title, icon);
    }

    private void installShortcut(String url, String title, Bitmap icon) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
            showMessage(this, getString(R.string.shortcut_not_supported));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), this, getClass());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, url)
                .setShortLabel(TextUtils.isEmpty(title) ? url : title)
                .setIcon(icon != null ? IconCompat.createWithBitmap(icon)
                        : IconCompat.createWithResource(this, R.drawable.ic_page_actions))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(this, shortcut, null);
    }

    /** Leaves the app. */
    public static void exitApp(BrowserActivity activity) {
        activity.finish();
    }

    /** Whether fragments other than the browser fragment are shown over it. */
    public static boolean hasNestedFragments(BrowserActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !BROWSER_FRAGMENT_TAG.equals(fragment.getTag())) {
                return true;
            }
        }
        return false;
    }

    public static void noOp() {
    }

    /** The camera closed: the page gets the focus back. */
    public static void onCameraClosed(BrowserActivity activity) {
        activity.restoreFocus();
    }

    /** The chrome showed again: it is laid out and the page refocused. */
    public static void onChromeShown(BrowserActivity activity) {
        activity.updateChromeLayout();
    }

    /** The user confirmed clearing the browser's state. */
    public static void onConfirmed(BrowserActivity activity) {
        clearBrowserState(activity);
    }

    /** Forgets the browser's state: all tabs close with their history, the closed tabs are forgotten, a new tab opens. */
    public static void clearBrowserState(BrowserActivity activity) {
        for (Tab tab : new java.util.ArrayList<>(activity.tabManager.getTabs())) {
            tab.clearHistory();
            activity.tabManager.closeTab(tab);
        }
        ClosedTabsStore.ensureInstance();
        ClosedTabsStore.instance.tabs.clear();
        activity.externalOpenerTab = null;
        activity.openNewTab();
    }

    public static void openTab(BrowserActivity activity, Tab tab) {
        activity.tabManager.selectTab(tab);
    }

    /** A tab made elsewhere joins the tabs (at the end) and shows. */
    public final void attachTab(BrowsingMode mode, Tab tab) {
        if (!tabManager.getTabs().contains(tab)) {
            tabManager.addTab(tab, tabManager.getTabCount());
        }
        tabManager.selectTab(tab);
    }

    /** Before a favorite opens: the menus, panels and dialogs go. */
    public static void prepareFavoriteOpen(BrowserActivity activity) {
        activity.closeMenu();
        activity.closePanels();
        activity.dismissDialogs();
    }

    /** Shows the chrome again for the active tab. */
    public static void refreshState(BrowserActivity activity) {
        applyTabState(activity, activity.tabManager.getActiveTab());
        activity.updateChromeLayout();
    }

    /** The layout changed: the toolbar and the chrome are laid out again. */
    public final void refreshUi() {
        if (toolbar != null) {
            toolbar.refresh();
        }
        updateChromeLayout();
    }

    /** The app layout setting changed: the activity is made again with the new layout. */
    public static void reloadAppLayout(BrowserActivity activity) {
        activity.recreate();
    }

    /** The progress bar takes the colour of the active tab's mode. */
    public final void updateProgressBarColor() {
        if (toolbar != null) {
            toolbar.refresh();
        }
    }

    /** The start page's settings changed: its pages are made again. */
    public final void updateStartPage() {
        if (startPage != null && startPage.controller != null) {
            startPage.controller.onChanged();
        }
    }

    /** An app page (operaui://) shows or hides: the loading view over it goes when it hides. */
    public final void setOperaPageVisible(boolean visible) {
        if (!visible && loadingStateHandler != null) {
            loadingStateHandler.finishLoading(false);
        }
    }

    /** The action bar shows its default layout. */
    public static void showFirstView(BrowserActivity activity) {
        activity.actionBar.applyMode(activity.toolbar.getDefaultLayout());
    }

    /** The action bar shows its alternative layout. */
    public final void showAlternateView() {
        actionBar.applyMode(toolbar.getAlternativeLayout());
    }

    /** Shows the tab gallery. */
    public final void showTabs() {
        showPopup(this, false);
    }

    /** Shows the tab gallery (whatever the flag asks: the gallery shows all tabs). */
    public static void showPopup(BrowserActivity activity, boolean privateTabs) {
        TabGalleryContainer gallery = activity.tabGallery;
        if (gallery == null || gallery.getVisibility() == View.VISIBLE) {
            return;
        }
        activity.closeMenu();
        activity.closePanels();
        gallery.setEnabled(true);
        gallery.setVisibility(View.VISIBLE);
        gallery.bringToFront();
        activity.register(gallery);
    }

    /** Opens the history. */
    public static void openHistory(BrowserActivity activity) {
        activity.closeMenu();
        HistorySearchFragment.showHistoryFragment();
    }

    /** Opens the bookmarks. */
    public final void openBookmarks() {
        closeMenu();
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(new BookmarksFragment());
        builder.tag = BOOKMARKS_FRAGMENT_TAG;
        EventBus.post(builder.build());
    }

    /** Plays the downloaded media in the app's player. */
    public static void openMediaPlayerFor(BrowserActivity activity, Download download) {
        new ExoFragmentBuilder(ExoPlayerFragment.newInstanceForDownload(download)).isActive();
    }

    /** Opens the comments of the article that the reference names. */
    public static void showArticle(BrowserActivity activity, CommentRef article) {
        Tab tab = activity.tabManager.getActiveTab();
        FragmentTransitionBuilder builder = FragmentTransition.forFragment(
                ArticleOperationFragment.newInstance(article, tab != null && tab.isPrivate()));
        EventBus.post(builder.build());
    }

    /** Opens the downloads with the download in view (expanding the low-storage sheet or starting the delete mode when asked). */
    public final void openItem(Download download, boolean expandLowStorageSheet, boolean deleteMode) {
        closeMenu();
        openFragment(DownloadsFragment.newInstance(download != null ? download.id : 0, expandLowStorageSheet, deleteMode));
    }

    /**
     * Home: opens the URL (the start page when null) in the active tab, or in a new tab when the
     * request is flagged (DefaultFlags.FLAGS_IMAGE: a UI action from outside the browser).
     */
    public static void openUrlInTab(BrowserActivity activity, int flags, String url) {
        String target = url != null ? url : START_PAGE_URL;
        if (flags == DefaultFlags.FLAGS_IMAGE) {
            activity.openInNewTab(target, OpenSource.UiLink);
        } else {
            loadUrl(activity, target, OpenSource.UiLink);
        }
    }

    /** The action bar shows the mode (ActionBarMode): the omnibar, the omnibar in search, or find in page. */
    public final void setActionBarMode(int mode) {
        actionBar.setMode(mode);
    }

    /** A URL changed to another: the tabs that show the old one take the new one. */
    public static void applyUrlUpdate(BrowserActivity activity, String oldUrl, String newUrl) {
        for (Tab tab : activity.tabManager.getTabs()) {
            if (oldUrl != null && oldUrl.equals(tab.getUrl())) {
                tab.setUrl(newUrl);
            }
        }
    }

    /** The start page's page factory (its feed pages and their players), once the start page is made. */
    public FeedComponent2 startPageHandler;
    /** The dimmers of the start page's players (see FeedComponent2). */
    public final DimmerSet startPageDimmers = new DimmerSet();

    public final FeedComponent2 getStartPageHandler() {
        return startPageHandler;
    }

    /** Forgets the file that was to be handed to a page's file chooser (the snackbar offering it went). */
    public static void clearPendingPath() {
        AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit().remove("bf.pending.path").apply();
    }

    /** The speed dials on screen leave their drag (edit) state. */
    public final void exitSpeedDialEditMode() {
        ViewUtils3.forEachView(getWindow().getDecorView(), com.opera.android.favorites.FavoriteGridView.class,
                grid -> grid.setDragging(false));
    }

    /** Searches for the query with the active search engine in the active tab. */
    public static void performSearch(BrowserActivity activity, String query) {
        SearchEngine engine = SearchEngineManager.getInstance().activeEngine;
        loadUrl(activity, engine.buildUrl(engine.getUrlTemplate(), query), OpenSource.SearchQuery);
    }

    @Override
    public void onBackPressed() {
        if (!backPressHandler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backPressHandler.onBackLongPressed();
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity (a new configuration, layout or theme) goes on with the session: the
        // launch intent is not handled again and the tab shown before comes back.
        sessionRestore.isRestart = savedInstanceState != null;
        sessionRestore.startupPending = savedInstanceState != null;
        // The ads service follows this activity's life (config, preloading, interstitial chances).
        AppContext.getAdsService().onResult(new AdLifecycleHook(getLifecycle()));
        AppContext.getAdsService().onOpen();
        // The audio player's controls and messages need the activity in front.
        AudioNotifier.getInstance().activity = this;
        intentLauncher = new IntentLauncher(this);
        windowController.window = getWindow();
        DimmerHelper.setActivity(this);
        toasts = new UndoManager(this);
        setContentView(R.layout.browser_activity);
        toasts.undoBarView = new UndoBarController(this);
        contentView = (FrameLayout) findViewById(R.id.browser_activity_content);
        topToolbar = (TopToolbarContainer) findViewById(R.id.top_toolbar_container);
        toolbar = (BrowserToolbar) findViewById(R.id.browser_toolbar);
        // The container slides the toolbar in and out; its spacer keeps the toolbar's height.
        topToolbar.toolbarView = findViewById(R.id.top_toolbar_spacer);
        topToolbar.refreshHeight();
        actionBar = (ActionBar) findViewById(R.id.action_bar);
        omniBar = (OmniBar) findViewById(R.id.omni_bar);
        omnibox = omniBar;
        stopReloadButton = (StopReloadButton) findViewById(R.id.stop_reload_button);
        pageActions = new PageActions(this, findViewById(R.id.page_actions));
        tabBar = (TabBar) findViewById(R.id.tab_bar);
        tabBar.setVisibility(isLargeLayout() ? View.VISIBLE : View.GONE);
        findInPage = (FindInPage) findViewById(R.id.find_in_page);
        navigationBar = (NavigationBarView) findViewById(R.id.bottom_navigation_bar);
        navigationBar.setVisibility(isLargeLayout() ? View.GONE : View.VISIBLE);
        bottomBarView = navigationBar;
        overlayView = findViewById(R.id.chrome_overlay);
        tabGallery = (TabGalleryContainer) findViewById(R.id.tab_gallery_container);
        menu = new MenuController(findViewById(R.id.main_menu_panel));
        nightMode = new NightMode(getWindow());
        nightMode.apply();
        // Night mode goes off after the screen was off for long: the screen's going off and on is counted.
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(nightMode.controller.screenReceiver, screenFilter);
        viewportHelper = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT ? new ImmersiveSystemUi() : new LegacySystemUi();
        viewportHelper.window = getWindow();
        loadingStateHandler = new PageLoadingController(this);
        loadingStateHandler.loadingView = (com.opera.android.LoadingView) findViewById(R.id.loading_view);
        popupCoordinator = new PopupCoordinator(this, this, this, this, contentView);
        if (getBrowserFragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.browser_fragment_host, new BrowserFragment(), BROWSER_FRAGMENT_TAG)
                    .commitNow();
        }
        applyFullscreenSetting();
        dragArea = new DragAreaLayoutSync(this);
        permissionManager = AppContext.getPermissionStore();
        AppContext.getPermissionManager().setHost(new ActivityPermissionHost(this));
        suggestionPopupController = new SuggestionPopupController(new ActionBarHost(this));
        suggestionPopupController.container = (ViewGroup) findViewById(R.id.suggestion_container);
        // The chrome's views get the tabs and the browser's side of the omnibar.
        findInPage.actionBar = actionBar;
        actionBar.setTabManager(tabManager);
        omniCallback = new BrowserOmniCallback(this);
        omniBar.init(omniCallback, (ViewGroup) findViewById(R.id.savings_badge_container));
        orientationWatcher = new OrientationWatcher(getResources().getConfiguration());
        NavigationPresenter navigationPresenter = new NavigationPresenter(navigationBar, tabManager, omniCallback,
                orientationWatcher, new BrowserFragmentAction(this), new ToolbarModel() {
                    @Override
                    public void activateSearch() {
                        ObservableEditText field = actionBar.omniLayout.getSearchField();
                        actionBar.focusOmnibox(field != null ? field : actionBar.omniLayout.getUrlField());
                    }
                });
        // The bottom bar's forward button turns into reload where the bar is in use (the phone layout).
        navigationPresenter.toolbarEnabled = !isLargeLayout();
        navigationBar.setPresenter(navigationPresenter);
        bottomBarController = new ToolBarVisibilityController(
                (com.opera.android.bar.BottomToolBarContainer) findViewById(R.id.bottom_toolbar),
                findViewById(R.id.bottom_toolbar_shadow), orientationWatcher, windowController);
        // The page is laid out by the bottom bar: its offset and height reach the current tab's page.
        bottomBarController.sizeListener = new FullscreenListener(getBrowserFragment());
        // The start page: its feed component makes the pages of the operaui://startpage tabs (the
        // browser fragment picks a page factory by the URL's host). The navigation bar hears when
        // a start page shows.
        startPageHandler = new FeedComponent2(this, (DragDropLayout) findViewById(R.id.drag_drop_layout),
                new PublicVisibilityFilter(tabManager), actionBar.scrollHelper, startPageDimmers, actionBar,
                orientationWatcher, new WeakObserverSet(), navigationPresenter);
        getBrowserFragment().registerPageFactory("startpage", startPageHandler);
        // Its state, kept over restarts, and the controller of its pager.
        startPage = new StartPage(new PageState(getSharedPreferences("start_page", MODE_PRIVATE)));
        startPage.controller = startPageHandler.controller;
        // Fullscreen: the browser fragment's flag hides or shows the chrome; a tap on the overlay leaves it.
        getBrowserFragment().flagListener = new ChromeVisibilityListener(this);
        overlayView.setOnClickListener(new ClickDelegate(this));
        EventBus.register(requestHandler);
        EventBus.register(eventHandler);
        // The session (the tabs, or a first tab on the start page) is restored once the tab model
        // is loaded (phase 1024) and the proxy made (phase 2).
        TaskScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (!lifecycleState.isSet()) {
                    sessionRestore.onInitialized();
                }
            }
        }, 1026);
        // The start is over once the first page's images are loaded.
        UiThreads.post(new WaitForReadyTask(this));
    }

    /**
     * An intent that comes while the activity runs (a link from another app, a shortcut, a
     * notification) is acted on at once, or, before the session is restored, with the launch
     * intent when it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (sessionRestore.isSessionActive()) {
            Action action = intentRouter.createAction(intent);
            if (action != null) {
                action.execute();
            }
        } else {
            sessionRestore.pendingIntents.add(intent);
        }
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (orientationWatcher != null) {
            orientationWatcher.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sessionRestore.onStart();
        startPage.controller.pagerAdapter.resumeLoadedPages();
        AppContext.getAdsService().onDismiss();
    }

    @Override
    public void onStop() {
        startPage.controller.pagerAdapter.pauseLoadedPages();
        AppContext.getAdsService().onComplete();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleState.set();
        EventBus.unregister(eventHandler);
        EventBus.unregister(requestHandler);
        // The views' subscribers (registered on the main channel) go with the activity.
        EventBus.flushChannel(BusChannel.Main);
        AppContext.getAdsService().onFail();
        unregisterReceiver(nightMode.controller.screenReceiver);
        if (AudioNotifier.getInstance().activity == this) {
            AudioNotifier.getInstance().activity = null;
        }
        super.onDestroy();
    }

    /**
     * The activity's state is the session (the tabs), not the saved state: a recreated activity
     * is made anew from the session (its fragments need the views and queues that onCreate makes).
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!intentLauncher.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Actions on views that waited for the window's focus run once it is back. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewUtils3.runPendingAction();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        inForeground = true;
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.resume();
        }
        sessionRestore.onResume();
        // The queued dialogs, sheets, popups and fragment transitions show while the activity is
        // in front.
        popupCoordinator.ready = false;
        popupCoordinator.queue.unlock();
        popupCoordinator.showNext();
        AppContext.getUpdatePromptManager().inForeground = true;
        // Night mode's overlay (a window of its own) comes back and is watched while the activity
        // shows; when a long screen-off turned night mode off, the user is asked to turn it on again.
        if (AppInitializer.getSettingsManager().isEnabled("night_mode_ask_on_resume")) {
            AppInitializer.getSettingsManager().setBoolean("night_mode_ask_on_resume", false);
            nightMode.controller.showEnableDialog();
        }
        nightMode.controller.active = true;
        nightMode.apply();
        new OverlayPollTask(nightMode.controller, System.currentTimeMillis(), getWindow().getDecorView()).run();
        AppContext.getAdsService().onResume();
    }

    @Override
    protected void onPause() {
        inForeground = false;
        popupCoordinator.ready = true;
        popupCoordinator.queue.lock();
        AppContext.getUpdatePromptManager().inForeground = false;
        nightMode.controller.active = false;
        nightMode.controller.removeOverlay();
        AppContext.getAdsService().onPause();
        sessionRestore.onPause();
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.pause();
        }
        super.onPause();
    }
}
