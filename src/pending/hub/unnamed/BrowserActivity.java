package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.opera.android.FindInPage;
import com.opera.android.OmniBar;
import com.opera.android.TabBar;
import com.opera.android.autocomplete.Suggestion;
import com.opera.android.bar.ActionBar;
import com.opera.android.bar.TopToolbarContainer;
import com.opera.android.browser.BrowserFragment;

/**
 * The browser's main activity: it keeps the tabs (through the tab manager), opens URLs, searches
 * and requests in them, and goes back, forward and between tabs.
 */
public abstract class BrowserActivity extends AppCompatActivity
        implements EventSink, FragmentShower, SheetHost, SuggestionActionListener {
    /** How long a deferred deep link is waited for after the start. */
    public static final long TIMEOUT_MILLIS = 10000;
    private static final String START_PAGE_URL = "operaui://startpage";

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
    /** Shows the app's toasts one at a time. */
    public ToastController toasts;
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

    public final void stopLoading() {
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.stopLoading();
        }
    }

    /** The settings screen of this variant of the browser. */
    protected abstract BaseSettingsFragment createDelegate();

    /** Makes the app's components of this variant of the browser. */
    protected abstract ComponentFactory createFactory();

    @Override
    public final void addCallbacks(final FragmentCallbacks callbacks) {
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, android.content.Context context) {
                callbacks.onFragmentAttached(fragment);
            }

            @Override
            public void onFragmentDetached(FragmentManager manager, Fragment fragment) {
                callbacks.onFragmentDetached(fragment);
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

    /** A suggestion chosen in the popup opens in the active tab. */
    @Override
    public final void onOpen(Suggestion suggestion) {
        openUrl(suggestion.getString());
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
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BackHandler && fragment.isVisible()) {
                return ((BackHandler) fragment).handleBackPress();
            }
        }
        return false;
    }

    public static boolean hasBackStackEntries(BrowserActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount() > 0;
    }

    /** Whether the active tab shows the start page. */
    public final boolean isStartPageShown() {
        Tab tab = tabManager.getActiveTab();
        return tab != null && UrlUtils.isStartPage(tab.getUrl());
    }

    /** Focus goes back to the active tab's page. */
    public final void restoreFocus() {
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

    /** Shows the fragment over the browser, with its animations, on the back stack. */
    public static void showFragment(BrowserActivity activity, FragmentTransition transition) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(transition.enterAnim, transition.exitAnim, transition.popEnterAnim, transition.popExitAnim);
        transaction.add(activity.contentView.getId(), transition.fragment, transition.tag);
        transaction.addToBackStack(transition.backStackName);
        transaction.commitAllowingStateLoss();
    }

    /** Opens the fragment over the browser (through the activity's handler of fragment transitions). */
    public static void openFragment(Fragment fragment) {
        EventBus.post(FragmentTransition.forFragment(fragment).build());
    }

    public final void openSettings() {
        showFragment(this, FragmentTransition.forFragment(createDelegate()).build());
    }

    /** Starts another app's activity; without one that takes the intent, a toast says so. */
    public final void startExternalActivity(Intent intent, int flags) {
        intent.addFlags(flags);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastBuilder.make(this, 2131361927).show(true);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentLauncher = new IntentLauncher(this);
        windowController.window = getWindow();
        toasts = new ToastController(this);
        contentView = new FrameLayout(this);
        contentView.setId(R.id.browser_activity_content);
        setContentView(contentView);
        popupCoordinator = new PopupCoordinator(this, this, this, this, contentView);
        if (getBrowserFragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(contentView.getId(), new BrowserFragment(), BROWSER_FRAGMENT_TAG)
                    .commitNow();
        }
        applyFullscreenSetting();
        dragArea = new DragAreaLayoutSync(this);
        permissionManager = AppContext.getPermissionStore();
        suggestionPopupController = new SuggestionPopupController(new ActionBarHost(this));
        EventBus.register(requestHandler);
        EventBus.register(eventHandler);
    }

    @Override
    protected void onDestroy() {
        lifecycleState.set();
        EventBus.unregister(eventHandler);
        EventBus.unregister(requestHandler);
        super.onDestroy();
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
    }

    @Override
    protected void onPause() {
        inForeground = false;
        Tab tab = tabManager.getActiveTab();
        if (tab != null) {
            tab.pause();
        }
        super.onPause();
    }
}
