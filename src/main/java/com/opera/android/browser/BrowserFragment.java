/*
 * Hosts the browser's page area and serves as the navigation host and consent observer that every
 * tab calls back into. For each new page or tab it picks a page mode from the compression setting,
 * a 10-entry per-url cache and the renderer backends, then has the first backend of that engine
 * build the content view. Moving between kinds of tab content (a native backend, a page view, the
 * GL tab gallery) runs through transitionTo, which either swaps views at once and records the new
 * currentState, or leaves one pendingTransition action to finish the swap. While a switch is under
 * way, the switching flag and an overlay cover the content; a 5-second fallback ends the switch.
 * The lifecycle callbacks register and unregister listeners, pass pause and resume to tabs and
 * backends, and on stop save the tabs and settle the session-restore tasks.
 */
package com.opera.android.browser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.TabBar;
import com.opera.android.bar.TopToolbarContainer;
import com.opera.android.browser.obml.MiniGLView;
import com.opera.android.custom_views.PullSpinner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import android.text.TextUtils;
import java.util.Map;

import unnamed.AppContext;
import unnamed.DimmerFlag;
import unnamed.EventBus;
import unnamed.BrowserActivity;
import unnamed.PrefName;
import unnamed.AppInitializer;
import unnamed.ToolbarController;
import unnamed.ToolbarCallback;
import unnamed.TopToolbarListener;
import unnamed.RouteSpan;
import unnamed.EngineType;
import unnamed.ResultListener2;
import unnamed.VoidCallback;
import unnamed.BrowsingMode;
import unnamed.BrowsingModeController;
import unnamed.PageMode;
import unnamed.OpenSource;
import unnamed.MenuClickHandler;
import unnamed.ContextMenuTarget;
import unnamed.TabKind;
import unnamed.DelayedAction2;
import unnamed.TabViewState;
import unnamed.PopupCoordinator;
import unnamed.PermissionDialogRequest;
import unnamed.BrowserFragmentEventHandler;
import unnamed.FlagListener;
import unnamed.PageLoadEventSubscriber;
import unnamed.PopupListener;
import unnamed.TabManagerDelegate;
import unnamed.FragmentTabListener;
import unnamed.TabListener;
import unnamed.RendererBackend;
import unnamed.ResumeTimer;
import unnamed.NavigationHost;
import unnamed.TabContentView;
import unnamed.FlagEvent2;
import unnamed.IntentLauncher;
import unnamed.Page;
import unnamed.PageFactory;
import unnamed.EventSession;
import unnamed.FileChooser;
import unnamed.FileSelectionListener;
import unnamed.SessionRestore;
import unnamed.SessionLifecycle;
import unnamed.SessionPhase;
import unnamed.Tab;
import unnamed.TabCallback;
import unnamed.TabFactory;
import unnamed.TabImpl;
import unnamed.TabManager2;
import unnamed.ActivityCallback;
import unnamed.Titled;
import unnamed.CookieSync;
import unnamed.ServiceWorkerCache;
import unnamed.ColorCompat;
import unnamed.FileBrowserFragment;
import unnamed.OrientationWatcher;
import unnamed.SearchEngineManager2;
import unnamed.CompressionMode2;
import unnamed.SheetHolder;
import unnamed.SnackbarQueue;
import unnamed.OperaPageShownEvent;
import unnamed.RenderSurfaceView;
import unnamed.DialogRequest2;
import unnamed.TabRequestQueue;
import unnamed.LoadTracker;
import unnamed.BitmapUtils;
import unnamed.ClipboardHelper;
import unnamed.FileUtils2;
import unnamed.GlobMatcher;
import unnamed.MimeTypeUtils;
import unnamed.ConsentManager;
import unnamed.ConsentObserver;
import unnamed.ConsentState;
import unnamed.UiThreads;
import unnamed.UrlUtils;
import unnamed.ViewUtils3;
import unnamed.MenuEntry;
import unnamed.DialogMenuPresenter;
import unnamed.TaggedTextFormatter;
import unnamed.TagSpan;

/**
 * Serves as each tab's navigation host and as a consent listener; onCreate casts the host activity
 * to BrowserActivity, so the fragment only works inside one.
 */
public class BrowserFragment extends Fragment implements NavigationHost, ConsentObserver {
    /**
     * Frame that holds the page views and the overlay; set in onCreateView, so view lookups
     * through it fail before then.
     */
    private FrameLayout container;
    /**
     * Tab that a switch is heading to; updateState ends the switch when some other tab arrives,
     * and hiding the overlay clears it.
     */
    private Tab switchingTab;
    /**
     * Callback of the popup now shown; dismissPopup resets it and sets it to null, and showPopup
     * replaces it.
     */
    private ActivityCallback activityCallback;
    /**
     * Set by attachTabs even when there are no tabs; onDestroy unhooks the tabs from this host
     * only when it is set.
     */
    private boolean tabsAttached;
    /**
     * Inflated by the first showErrorPage and then reused; releaseErrorPage drops it so the next
     * call inflates a new one.
     */
    private ErrorPage errorPage;
    /**
     * Handed to the tab being attached and to the error page when it is inflated.
     */
    public PullSpinner pullSpinner;
    /** Follows the compressed pages' loads (form input in progress, errors shown). */
    public final LoadTracker loadTracker = new LoadTracker();
    public IntentLauncher intentLauncher;
    /**
     * The popup coordinator's per-tab queue, taken in onCreate; dialogs, sheets and permission
     * requests of the tabs go through it.
     */
    public TabRequestQueue tabRequestQueue;
    /** The activity's queue of dialogs, sheets and popups, which shows the tabs' ones too. */
    public PopupCoordinator popupCoordinator;
    public FlagListener flagListener;
    /**
     * flagEnabled is the state that setFlagEnabled changes and posts; flagEngaged can only be true
     * while it is enabled, because turning the flag off also clears it.
     */
    public boolean flagEnabled;
    public boolean flagEngaged;
    /** The height of the system status bar (0 where the system has none). */
    public int statusBarHeight;
    /**
     * Top and bottom offsets and the animate flag that updateState passes to the current tab's
     * content on every state change.
     */
    public int layoutTop;
    public int layoutBottom;
    public boolean layoutAnimated;
    public TopToolbarContainer topToolbarContainer;
    public SnackbarQueue snackbarQueue;
    /**
     * The single delayed action that completes a transition; transitionTo cancels it or retargets
     * it before starting another one.
     */
    DelayedAction2 pendingTransition;
    /**
     * Fallback page mode for tabs whose url needs no particular engine; kept current by
     * updateDefaultRenderer.
     */
    private PageMode defaultPageMode;
    /**
     * Passed to TabKind.fromTab when a tab switch is animated.
     */
    private boolean ready;
    /**
     * True while the overlay hides a switch; setSwitching and setOverlayVisible both write it.
     */
    boolean switching;
    /** Whether the GL view (the tab gallery's renderer) shows the tabs instead of their own views. */
    boolean glui;
    /**
     * What is shown now; it starts with no tab, and every finished transition replaces it through
     * updateState.
     */
    TabViewState currentState = new TabViewState(this, null);
    /**
     * Renderer backends in the order they were added; the first one whose engine matches wins in
     * createEngine and showErrorPage.
     */
    public final List<RendererBackend> backends = new ArrayList<>();
    /**
     * Read from the tab manager when the fragment is built, so the tab manager must exist before
     * the fragment is constructed.
     */
    private final TabCallback tabCallback = AppContext.getTabManager().tabCallback;
    public BrowsingMode browsingMode = BrowsingMode.Default;
    /**
     * Page factories keyed by url host; the "default" key serves getDefaultPageFactory.
     */
    private final Map<String, PageFactory> pageFactories = new HashMap<>();
    /**
     * Registered on the event bus in onCreate and unregistered in onDestroy.
     */
    private final BrowserFragmentEventHandler eventHandler = new BrowserFragmentEventHandler(this, (byte) 0);
    private final PageLoadEventSubscriber eventSubscriber = null;
    public final ResumeTimer resumeTimer = new ResumeTimer();
    /**
     * Page mode last stored per url, at most 10 entries with least recently used ones dropped;
     * choosePageMode reads it and a compression-setting change clears it.
     */
    private final LruCache<String, PageMode> pageModeCache = new LruCache<>(10);
    public final TopToolbarListener toolbarListener = new ToolbarController();
    /**
     * Added to the tab manager in onCreate and removed in onDestroy.
     */
    private TabListener tabListener = new FragmentTabListener(this, (byte) 0);
    public BrowsingMode requestedMode = null;

    public static void postFlag(boolean enabled) {
        EventBus.post(new FlagEvent2(enabled));
    }

    /**
     * True only for the AUTO and OBML compression modes; NO_COMPRESSION, TURBO and any other value
     * give false.
     */
    public static boolean shouldUseTurbo() {
        switch (AppInitializer.getSettings().getCompressionMode()) {
            case AUTO:
            case OBML:
                return true;
            case NO_COMPRESSION:
            case TURBO:
                return false;
            default:
                return false;
        }
    }

    /**
     * The flag is turned off even for a null tab; the popup, toolbar callbacks, keyboard and
     * spinner are let go only when a tab is given.
     */
    public static void detachTab(BrowserFragment fragment, Tab tab) {
        fragment.setFlagEnabled(false);
        if (tab != null) {
            fragment.dismissPopup();
            fragment.toolbarListener.setCallback((ToolbarCallback) null);
            fragment.topToolbarContainer.setListener(null);
            ViewUtils3.hideSoftKeyboard(fragment);
            tab.setPullSpinner((PullSpinner) null);
        }
    }

    /**
     * The toolbar is rewired before the transition runs. On phone UI, preview is true, which makes
     * transitionTo swap views at once instead of leaving a delayed action.
     */
    public static void attachTab(BrowserFragment fragment, Tab tab) {
        TabViewState tabstate = new TabViewState(fragment, tab);
        fragment.applyTabState(tabstate);
        fragment.tabRequestQueue.setActiveTab(tab);
        if (tab != null) {
            tab.setPullSpinner(fragment.pullSpinner);
        }
        fragment.transitionTo(tabstate, !AppInitializer.getSettings().shouldShowTabletUi());
    }

    /**
     * Nothing happens without animation; otherwise the load timeout and overlay start and the tab
     * is remembered as the switch target.
     */
    public static void switchTab(BrowserFragment fragment, Tab tab, boolean animate) {
        if (animate) {
            fragment.startLoadTimeout(tab, TabKind.fromTab(tab, fragment.ready));
            fragment.switchingTab = tab;
        }
    }

    /**
     * A url that requires OBML forces the OBML mode; every other url gets the current default
     * mode. The engine may be null when no backend of that engine is registered.
     */
    public static TabImpl createTab(BrowserFragment fragment, BrowsingMode tabmode, String tapped_url, OpenSource source) {
        PageMode mode = UrlUtils.requiresObml(tapped_url) ? PageMode.OBML : fragment.defaultPageMode;
        TabImpl tab = new TabImpl(fragment.createEngine(mode, tabmode), fragment.tabCallback);
        tab.setNavigationHost(fragment);
        // Only an external open marks the tab; any other source leaves the flag at its default
        // value.
        if (source == OpenSource.External) {
            tab.external = true;
        }

        return tab;
    }

    public static void removeTab(BrowserFragment fragment, Tab tab) {
        fragment.removeTabFromBar(tab);
    }

    /**
     * Sums content views, not tabs, across tabs whose page mode uses the given engine, or across
     * all tabs for null; tabs holding 1, 0 and 2 views count as 3.
     */
    private static int countTabs(EngineType engine) {
        int count = 0;
        for (Tab tab : AppContext.getTabManager().tabs) {
            if (engine == null || tab.getPageMode().engine == engine) {
                count += ((TabImpl) tab).getViewCount();
            }

        }

        return count;
    }

    /**
     * Discards one tab at most: among matching tabs that still hold views, the one with the
     * highest inactivity, and on a tie the one last active earliest. When nothing matches, nothing
     * is discarded.
     */
    private static void closeOldestTab(EngineType engine) {
        TabImpl oldest = null;
        for (Tab tab : AppContext.getTabManager().tabs) {
            if (engine == null || tab.getPageMode().engine == engine) {
                TabImpl t = (TabImpl) tab;
                // A tab without views has nothing to release, so it is never picked.
                if (t.getViewCount() == 0) {
                    continue;
                }

                if (oldest == null) {
                    oldest = t;
                } else {
                    int oldest_activity = oldest.getInactivity();
                    int current_activity = t.getInactivity();
                    // Tabs with inactivity 3 and 5 give the one with 5; with 5 each, the smaller
                    // last-active time wins.
                    if (current_activity > oldest_activity ||
                            current_activity == oldest_activity && t.getLastActiveTime() < oldest.getLastActiveTime()) {
                        oldest = t;
                    }
                    // Otherwise, oldest stays the same.
                }
            }
        }

        if (oldest == null) {
            return;
        }

        oldest.discard();
    }

    // Releases the views of the given percentage of open tabs, least recently active first.
    private static void releaseTabs(int percent) {
        // Integer arithmetic rounds down: 7 views at 25% gives 1 tab to discard, and 3 views at
        // 25% gives 0, so nothing is released.
        int to_suspend = countTabs(null) * percent / 100;
        while (to_suspend > 0) {
            closeOldestTab(null);
            --to_suspend;
        }
    }

    public static Tab getCurrentTab() {
        return AppContext.getTabManager().currentTab;
    }

    public static void addTab(Tab tab) {
        AppContext.getTabManager().activate(tab);
    }

    /**
     * The url is looked at only when cookie sync is on and a pattern list is configured. It must
     * then be non-null and start with "http", which also covers https, and its host must match one
     * of the glob patterns.
     */
    public static void prefetchUrl(String url) {
        if (CookieSync.isEnabled()) {
            boolean prefetchable = false;
            CookieSync cookieSync = CookieSync.getInstance();
            if (cookieSync.config != null && cookieSync.config.patterns != null && url.startsWith("http")) {
                String target = UrlUtils.getHost(url);
                if (target != null) {
                    for (GlobMatcher pattern : cookieSync.config.patterns) {
                        if (pattern.matches(target)) {
                            prefetchable = true;
                            break;
                        }
                    }
                }
            }
            if (prefetchable) {
                // The service-worker cache check runs on the background executor, away from the
                // calling thread.
                AppContext.getBackgroundExecutor().execute(() -> {
                    ServiceWorkerCache.isServiceWorkerCached(url);
                });
            }
        }
    }

    /**
     * The GL tab gallery has no backend view of its own, so a GLUI target or a null backend leaves
     * visibility as it is.
     */
    private static void prepareTransition(RendererBackend panel, TabKind target) {
        if (panel == null || target == TabKind.GLUI) {
            return;
        }
        panel.setVisibility(View.VISIBLE);
    }

    private static void deactivateTab(RendererBackend panel, TabKind target) {
        if (panel == null || target == TabKind.GLUI) {
            return;
        }
        // INVISIBLE rather than GONE keeps the backend view in the layout, so it keeps its size
        // while hidden.
        panel.setVisibility(View.INVISIBLE);
    }

    public static TabCallback getTabWatcher(BrowserFragment fragment) {
        return fragment.tabCallback;
    }

    public static void hideOverlay(BrowserFragment fragment) {
        fragment.setOverlayVisible(false);
    }

    public static TopToolbarListener getToolbarListener(BrowserFragment fragment) {
        return fragment.toolbarListener;
    }

    public static Tab findReplacementTab(BrowserFragment fragment, Tab tab) {
        if (AppInitializer.getSettings().shouldShowTabletUi()) {
            TabBar bar = (TabBar) fragment.getActivity().findViewById(R.id.tab_bar);
            // A tab shown in the bar is replaced by the first tab of the bar. With the tab bar
            // disabled, the result is always null.
            List<Tab> shown = TabBar.getVisibleTabs(bar);
            if (shown.contains(tab)) {
                return shown.get(0);
            }
        }
        return null;
    }

    /**
     * Hands out the stored id and stores the next one. With nothing stored, the first call returns
     * -2147483647 and the next -2147483646. The increment is not bounded, so after the largest int
     * it wraps to the smallest; apply writes the preference asynchronously.
     */
    public static int nextTabId() {
        SharedPreferences preferences = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT);
        int id = preferences.getInt("next_tab_id", -2147483647);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("next_tab_id", id + 1);
        editor.apply();
        return id;
    }

    static int tabCountOf(EngineType engine) {
        return countTabs(engine);
    }

    /**
     * For the GL gallery, the callback runs on the GL view's message queue; for other kinds it
     * waits for the current tab's view, so a current tab must exist.
     */
    static void runOnRenderer(BrowserFragment fragment, VoidCallback callback, TabKind kind) {
        if (kind == TabKind.GLUI) {
            fragment.getGlView().post(callback::onReady);
        } else {
            AppContext.getTabManager().currentTab.addViewCallback(callback);
        }
    }

    /** The tab gallery (drawn by the GL view) shows or hides. */
    public static void setGlui(BrowserFragment fragment, boolean glui) {
        fragment.glui = glui;
    }

    /** While the tab gallery shows, the tab's popup and the soft keyboard go. */
    public static void onGluiEnabled(BrowserFragment fragment) {
        fragment.dismissPopup();
        ViewUtils3.hideSoftKeyboard(fragment);
    }

    /** The compression setting changed: the default renderer is picked again and the remembered page modes go. */
    public static void onCompressionModeChanged(BrowserFragment fragment) {
        fragment.updateDefaultRenderer();
        fragment.pageModeCache.evictAll();
    }

    /** Shows the tab's state again (after the tab gallery showed or hid). */
    public final void updateForTab(Tab tab) {
        showTab(tab);
    }

    /** The callback that closes the tab's popup now shown. */
    public final void setPopupCallback(ActivityCallback callback) {
        activityCallback = callback;
    }

    /** What shows the tabs changed: the toolbar follows the current tab's view. */
    @Override
    public final void updateUi() {
        applyTabState(new TabViewState(this, getCurrentTab()));
    }

    public static boolean isGlui(BrowserFragment fragment) {
        return fragment.glui;
    }

    static void applyState(BrowserFragment fragment, TabViewState state) {
        fragment.updateState(state);
    }

    /**
     * The camera output file is created and its path stored before any intent runs, and the same
     * uri goes into the image-capture intent. With capture requested, the first accepted kind,
     * image before video before audio, is launched directly; the chooser follows only if that
     * launch fails, or at once without capture or without a matching kind.
     */
    static void launchFileCapture(BrowserFragment fragment, String[] acceptTypes, boolean capture, FileSelectionListener done) {
        FileChooser chooser = FileChooser.create(done);
        IntentLauncher launcher = fragment.intentLauncher;
        chooser.acceptTypes = new ArrayList<>(Arrays.asList(acceptTypes));
        File file = FileChooser.createImageFile();
        AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit().putString("bf.pending.image_capture", file.getAbsolutePath()).apply();
        Intent imageIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        chooser.cameraUri = Uri.fromFile(file);
        imageIntent.putExtra("output", chooser.cameraUri);
        Intent videoIntent = new Intent("android.media.action.VIDEO_CAPTURE");
        Intent soundIntent = new Intent("android.provider.MediaStore.RECORD_SOUND");
        // Try direct capture first; fall back to the content chooser when it is not possible.
        boolean showChooser;
        if (capture && chooser.accepts("image/*", "image/")) {
            showChooser = !launcher.launch(imageIntent, chooser);
        } else if (capture && chooser.accepts("video/*", "video/")) {
            showChooser = !launcher.launch(videoIntent, chooser);
        } else if (capture && chooser.accepts("audio/*", "audio/")) {
            showChooser = !launcher.launch(soundIntent, chooser);
        } else {
            showChooser = true;
        }
        if (showChooser) {
            Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
            contentIntent.addCategory("android.intent.category.OPENABLE");
            contentIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ArrayList<Intent> list = new ArrayList<>();
            if (!chooser.acceptsAnyType()) {
                if (chooser.accepts("image/*", "image/")) {
                    list.add(imageIntent);
                    contentIntent.setType("image/*");
                } else if (chooser.accepts("video/*", "video/")) {
                    list.add(videoIntent);
                    contentIntent.setType("video/*");
                } else if (chooser.accepts("audio/*", "audio/")) {
                    list.add(soundIntent);
                    contentIntent.setType("audio/*");
                }
            }
            if (list.isEmpty()) {
                contentIntent.setType("*/*");
                list.add(imageIntent);
                list.add(videoIntent);
                list.add(soundIntent);
            }
            Intent chooserIntent = Intent.createChooser(contentIntent, null);
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS",
                    (Parcelable[]) list.toArray(new Intent[list.size()]));
            // When even the chooser cannot be launched, the chooser is cancelled.
            if (!launcher.launch(chooserIntent, chooser)) {
                chooser.cancel();
            }
        }
    }

    static void showBackendFor(RendererBackend panel, TabKind target) {
        prepareTransition(panel, target);
    }

    static void savePreference(String value, String key) {
        SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit();
        editor.putString(key, value);
        editor.apply();
    }

    static void closeOldestTabOf(EngineType engine) {
        closeOldestTab(engine);
    }

    static void hideBackendFor(RendererBackend panel, TabKind target) {
        deactivateTab(panel, target);
    }

    static void hidePage(Page page) {
        hideView(page);
    }

    /**
     * Always returns null and leaves the fragment without a pending transition.
     */
    static DelayedAction2 clearPendingTransition(BrowserFragment fragment) {
        fragment.pendingTransition = null;
        return null;
    }

    static void stopSwitching(BrowserFragment fragment) {
        fragment.setSwitching(false);
    }

    /**
     * Posts a route event for every change. The page-shown event fires only when coming from the
     * gallery, a webview or OBML into an OperaPage, never from None. The layout is re-applied to
     * the current tab's content on each call.
     */
    private void updateState(TabViewState state) {
        TabKind old = currentState.kind;
        currentState = state;
        EventBus.post(new RouteSpan(old, currentState.kind, currentState.tab));
        if ((old == TabKind.GLUI || old == TabKind.Webview || old == TabKind.OBML) &&
                currentState.kind == TabKind.OperaPage) {
            EventBus.post(new OperaPageShownEvent());
        }
        if (AppContext.getTabManager().currentTab != null && AppContext.getTabManager().currentTab.getContent() != null) {
            AppContext.getTabManager().currentTab.getContent().setLayout(layoutTop, layoutBottom, layoutAnimated);
        }
        // The first content shown after nothing (None) starts the load timeout; later a switch
        // ends early when the state lands on a tab other than the one being switched to.
        if (old == TabKind.None) {
            startLoadTimeout(AppContext.getTabManager().currentTab, currentState.kind);
        } else if (switching && currentState.tab != switchingTab) {
            setSwitching(false);
            switchingTab = null;
        }
    }

    /**
     * OperaPage, Webview and GLUI targets skip the overlay; any other kind with a non-null tab
     * starts switching. The same runnable goes to the tab's view-ready callback and is posted for
     * 5000 ms, so the switch ends at the latest after five seconds.
     */
    private void startLoadTimeout(Tab tab, TabKind target) {
        if (target != TabKind.OperaPage && target != TabKind.Webview && target != TabKind.GLUI) {
            if (null == tab) {
                return;
            }

            setSwitching(true);
            StopSwitchingRunnable hide = new StopSwitchingRunnable(this);

            Handler h = new Handler();
            tab.addViewCallback(new RunOnViewReadyCallback(this, h, hide));

            h.postDelayed(hide, 5000L);
        }
    }

    /**
     * Notifies the outgoing backend unless the gallery is involved. The GL view is touched only
     * when animating to a native kind and the GL view is not GONE. Leaving for a non-gallery kind
     * hides the GL view; going to the gallery restarts rendering and posts the render action 50 ms
     * later.
     */
    final void showTransition(RendererBackend panel, TabKind target, boolean animate) {
        if (panel != null && target != TabKind.GLUI) {
            panel.onHidden();
        }

        if (animate && target.isNative()) {
            RenderSurfaceView renderer = getGlView();
            boolean lower = target != TabKind.GLUI;
            if (renderer.getVisibility() == View.GONE) {
                return;
            }

            if (lower) {
                renderer.hide();
            } else {
                renderer.rendering = true;
                renderer.requestRender();
                renderer.postDelayed(renderer.renderAction, 50L);
            }
        }
    }

    /**
     * A reverting native change stops GL rendering and makes the GL view visible again before the
     * backend is told it is shown.
     */
    private void finishTransition(RendererBackend panel, TabKind target, boolean revert) {
        if (revert && target.isNative()) {
            RenderSurfaceView renderer = getGlView();
            renderer.rendering = false;
            renderer.setVisibility(View.VISIBLE);
        }

        if (panel != null && target != TabKind.GLUI) {
            panel.onShown();
        }
    }

    /**
     * Only one transition can be pending. When the new state matches the pending one's kind,
     * backend and page, the pending action is pointed at the new state and kept; otherwise it is
     * cancelled before anything else happens.
     */
    private void transitionTo(TabViewState state, boolean preview) {
        if (pendingTransition != null) {
            TabViewState s = pendingTransition.state;
            boolean reverting = s.kind == state.kind && s.backend == state.backend && s.page == state.page;
            if (reverting) {
                pendingTransition.state = state;
                return;
            }

            pendingTransition.cancel(true);
            pendingTransition = null;
        }

        // Same kind: only OperaPage views are swapped, and only when the page differs;
        // currentState is replaced right away.
        if (currentState.kind == state.kind) {
            if (state.kind == TabKind.OperaPage && state.page != currentState.page) {
                hideView(currentState.page);
                showView(state.page);
            }

            updateState(state);
        } else {
            // True when exactly one of the old and new kinds is native, for example OBML to
            // OperaPage when OBML is native and OperaPage is not.
            boolean renderer_change = currentState.kind.isNative() != state.kind.isNative();
            // Leaving a page view for real content: the backend stays INVISIBLE (except for the
            // gallery) and the closure finishes the swap; currentState is not changed here.
            if (!preview && currentState.kind == TabKind.OperaPage && state.kind != TabKind.None) {
                finishTransition(state.backend, state.kind, renderer_change);
                if (state.kind != TabKind.GLUI) {
                    state.backend.setVisibility(View.INVISIBLE);
                }
                pendingTransition = new BrowserFragmentClosure(this, state, state, renderer_change);
            } else if (!preview && state.kind == TabKind.OperaPage && currentState.kind != TabKind.None) {
                showView(state.page);
                deactivateTab(currentState.backend, currentState.kind);
                ViewTreeObserver observer = state.page.getView().getViewTreeObserver();
                pendingTransition = new SwitchToOperaPageAction(this, state, observer, state, renderer_change);
            } else if (!preview && (!currentState.kind.isNative() || !state.kind.isNative()) &&
                    (currentState.kind == TabKind.GLUI || state.kind == TabKind.GLUI)) {
                finishTransition(state.backend, state.kind, renderer_change);
                prepareTransition(state.backend, state.kind);
                pendingTransition = new GluiSwitchAction(this, state, state, renderer_change);
            } else {
                if (currentState.page != null) {
                    hideView(currentState.page);
                } else {
                    showTransition(currentState.backend, currentState.kind, renderer_change);
                    deactivateTab(currentState.backend, currentState.kind);
                }

                if (state.page != null) {
                    showView(state.page);
                } else {
                    finishTransition(state.backend, state.kind, renderer_change);
                    prepareTransition(state.backend, state.kind);
                }

                updateState(state);
            }
        }
    }

    /**
     * In AUTO mode, the mode detected for no particular url is used when it is not AUTO itself. An
     * AUTO that is still unresolved, and any unknown value, falls into the Turbo webview branch.
     */
    private void updateDefaultRenderer() {
        CompressionMode2 pref = AppInitializer.getSettings().getCompressionMode();
        if (pref == CompressionMode2.AUTO) {
            CompressionMode2 detected = AppContext.getCookieJar().getModeForUrl(null);
            if (detected != CompressionMode2.AUTO) {
                pref = detected;
            }
        }

        switch (pref) {
            default:
            case AUTO:
            case TURBO:
                defaultPageMode = PageMode.WebviewTurbo;
                break;

            case NO_COMPRESSION:
                defaultPageMode = PageMode.WebviewDirect;
                break;

            case OBML:
                defaultPageMode = PageMode.OBML;
                break;
        }
    }

    @Override
    public final PageMode getDefaultPageMode() {
        return defaultPageMode;
    }

    @Override
    public final PageMode adjustPageMode(String old_url, String next_url, PageMode updated) {
        switch (updated) {
            case OBML:
            case WebviewTurbo:
                return pickRenderer(old_url, next_url, updated, false);
            case WebviewDirect:
            default:
                break;
        }

        return updated;
    }

    // Asks the backends of the current engine for a page mode; on disagreement retries once
    // with the current mode allowed, then keeps the current mode.
    private PageMode pickRenderer(String old_url, String next_url, PageMode current, boolean current_allowed) {
        while (true) {
            boolean conflict = false;
            PageMode fallback = null;
            for (RendererBackend factory : backends) {
                // Backends of another engine never vote.
                if (factory.getEngine() != current.engine) {
                    continue;
                }

                PageMode candidate = factory.suggestPageMode(old_url, next_url, current_allowed);
                if (candidate == null) {
                    continue;
                }

                if (fallback != null && fallback != candidate) {
                    conflict = true;
                    break;
                }
                fallback = candidate;
            }

            if (!conflict) {
                return fallback == null ? current : fallback;
            }

            if (current_allowed) {
                return current;
            }
            current_allowed = true;
        }
    }

    @Override
    public final PageMode choosePageMode(String old_url, String next_url, OpenSource source) {
        if (source == OpenSource.Ad) {
            return PageMode.WebviewDirect;
        }

        // A stored page mode for this url is re-used.
        PageMode old = pageModeCache.get(old_url);
        if (old != null) {
            return old;
        }

        switch (AppInitializer.getSettings().getCompressionMode()) {
            case OBML:
                return pickRenderer(old_url, next_url, PageMode.OBML, false);
            case TURBO:
                return pickRenderer(old_url, next_url, PageMode.WebviewTurbo, false);
            case NO_COMPRESSION:
                return PageMode.WebviewDirect;
            case AUTO:
                switch (AppContext.getCookieJar().getModeForUrl(old_url)) {
                    case OBML:
                        return PageMode.OBML;
                    case TURBO:
                        return PageMode.WebviewTurbo;
                    case NO_COMPRESSION:
                        return PageMode.WebviewDirect;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        return PageMode.WebviewTurbo;
    }

    @Override
    public final TabContentView createEngine(PageMode type, BrowsingMode tabmode) {
        // Too many webview tabs: release the least recently active one.
        if (type != PageMode.OBML && countTabs(EngineType.Webview) >= 4) {
            new Handler().post(new WebviewTabTrimRunnable(this));
        }

        for (int i = 0; i < backends.size(); ++i) {
            if (backends.get(i).getEngine() == type.engine) {
                return backends.get(i).createEngine(type, tabmode);
            }
        }

        return null;
    }

    @Override
    public final PageFactory getPageFactory(Uri tapped) {
        return pageFactories.get(tapped.getHost());
    }

    @Override
    public final Tab openTab(BrowsingMode mode, Tab opener, boolean foreground, String url, OpenSource source, String referrer) {
        return AppContext.getTabManager().createTab(mode, opener, foreground, url, source, referrer);
    }

    /**
     * Backends hear of a change only when the mode really changes.
     */
    public final void setBrowsingMode(BrowsingMode mode) {
        if (mode != browsingMode) {
            for (RendererBackend backend : backends) {
                backend.setBrowsingMode(mode);
            }
            browsingMode = mode;
        }
    }

    /**
     * A backend added after onResume has run would otherwise stay paused, so it is resumed here
     * when the fragment is already resumed.
     */
    public final void addBackend(RendererBackend backend) {
        backends.add(backend);
        backend.attach(getActivity());
        if (isResumed()) {
            backend.resume();
        }
    }

    @Override
    public final void attachPage(Page page) {
        if (page.getView().getParent() == null) {
            container.addView(page.getView());
            page.getView().setVisibility(View.GONE);
        }
    }

    public final boolean hasTabNamed(String name) {
        return pageFactories.containsKey(name);
    }

    public final void registerPageFactory(String name, PageFactory snippet) {
        pageFactories.put(name, snippet);
    }

    @Override
    public final boolean hideErrorPage(ResultListener2 cb) {
        if (errorPage != null && errorPage.getVisibility() == View.VISIBLE) {
            BitmapUtils.captureViewAsync(errorPage, -topToolbarContainer.toolbarHeight, -1, new ErrorPageCaptureCallback(this, cb));
            return true;
        }

        cb.onResult(null);
        return false;
    }

    @Override
    public final boolean showContextMenu(TabImpl tab, ContextMenuTarget menu) {
        BrowserActivity activity = ((BrowserActivity) getActivity());
        boolean is_tablet = activity.isTablet();
        Context context = getContext();
        MenuClickHandler delegate = new MenuClickHandler(tab, menu, context);

        ArrayList<MenuEntry> entries = new ArrayList<>();
        if (menu.hasLink()) {
            MenuClickHandler.addItem(entries, R.string.bookmarks_menu_open, R.id.menu_new_tab);
            if (!is_tablet) {
                MenuClickHandler.addItem(entries, R.string.bookmarks_menu_open_private, R.id.menu_incognito_tab);
            }

            MenuClickHandler.addItem(entries, R.string.download_menu_copy_link, R.id.menu_copy);
        }

        if (menu.hasImage()) {
            MenuClickHandler.addItem(entries, R.string.context_menu_open_image, R.id.menu_open_image);
            MenuClickHandler.addItem(entries, R.string.context_menu_save_image, R.id.menu_save_image);
            if (menu.getImageUrl() != null) {
                MenuClickHandler.addItem(entries, R.string.context_menu_open_image_new_tab, R.id.menu_open_image_new_tab);
            }
        } else if (menu.hasMedia()) {
            MenuClickHandler.addItem(entries, R.string.context_menu_save_media, R.id.menu_save_image);
        }

        if (menu.hasSelectedText()) {
            MenuClickHandler.addItem(entries, R.string.context_menu_search_text, R.id.menu_search_text);
        }

        if (menu.isEditable() && !menu.isReadOnly()) {
            ClipboardManager manager = (ClipboardManager) ClipboardHelper.clipboardService;
            if (manager.hasText()) {
                MenuClickHandler.addItem(entries, R.string.context_menu_paste, R.id.menu_paste);
            }

            if (menu.isSearchField()) {
                SearchEngineManager2.getInstance().validateSelection();
                MenuClickHandler.addItem(entries, R.string.context_menu_add_search_engine, R.id.menu_add_search_engine);
            }
        }

        String text = "";
        if (menu.hasLink()) {
            text = menu.getLinkUrl();
        } else if (menu.hasImage()) {
            text = menu.getImageUrl();
        }

        new DialogMenuPresenter(entries, delegate, text).show(context);

        return true;
    }

    @Override
    public final void registerOpener(Tab tab, Tab next, boolean is_next_observer) {
        openTab(tab, next, is_next_observer);
    }

    @Override
    public final void showPopup(TabImpl tab, Titled effect) {
        activityCallback = tab.createActivityCallback(new PopupListener(this, (byte) 0), effect);
        activityCallback.onActivityReady(getActivity());
    }

    @Override
    public final void showDialog(Tab fakeTab, DialogRequest2 inputState, boolean isWebUIUrl) {
        tabRequestQueue.enqueueDialog(inputState, fakeTab);
        if (isWebUIUrl && fakeTab != null && fakeTab != AppContext.getTabManager().currentTab) {
            AppContext.getTabManager().activate(fakeTab);
        }
    }

    @Override
    public final void showSheet(Tab realTab, SheetHolder states) {
        tabRequestQueue.enqueueSheet(states, realTab);
    }

    @Override
    public final void rememberPageMode(String url, PageMode mode) {
        pageModeCache.put(url, mode);
    }

    @Override
    public final void showGlobalDialog(DialogRequest2 state) {
        popupCoordinator.dialogQueue.enqueue(state);
    }

    @Override
    public final void onNotify(ConsentState new_level, boolean bar_is_scrolling, boolean transparent) {
        if (new_level.isAtLeast(ConsentState.CRITICAL)) {
            releaseTabs(50);
        } else if (new_level.isAtLeast(ConsentState.IMPORTANT)) {
            releaseTabs(25);
        }

        for (Tab tab : AppContext.getTabManager().tabs) {
            tab.onStateChanged(new_level, bar_is_scrolling, transparent);
        }
    }

    @Override
    public final void setFlagEnabled(boolean enabled) {
        if (enabled != flagEnabled) {
            flagEnabled = enabled;
            if (!flagEnabled && flagEngaged) {
                flagEngaged = false;
                if (flagListener != null) {
                    flagListener.onStateChanged(false);
                }
            }
            postFlag(enabled);
        }
    }

    @Override
    public final void showFileChooser(String[] acceptTypes, boolean capture, FileSelectionListener done) {
        String pending_path = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT)
                .getString("bf.pending.path", null);
        if (pending_path != null) {
            snackbarQueue.advance();
            AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).edit().remove("bf.pending.path").apply();
            done.handleSelection(true, pending_path);
            return;
        }

        String path_pref = "bf.file.chooser.path";
        String directory = Environment.DIRECTORY_DCIM;

        FileChooserDimmerListener fileChooser = new FileChooserDimmerListener(this);
        EventBus.post(new DimmerFlag(fileChooser, true));
        if (MimeTypeUtils.contains(acceptTypes, "image/*")) {
            path_pref = "bf.file.chooser.image_path";
        } else if (MimeTypeUtils.contains(acceptTypes, "video/*")) {
            path_pref = "bf.file.chooser.video_path";
        } else if (MimeTypeUtils.contains(acceptTypes, "audio/*")) {
            path_pref = "bf.file.chooser.audio_path";
            directory = Environment.DIRECTORY_MUSIC;
        }

        String path = AppContext.getPreferences(PrefName.BROWSER_FRAGMENT).getString(path_pref, null);
        // With no remembered folder, the public folder is used if it exists, else the root "/".
        if (path == null) {
            File file = FileUtils2.getPublicDirectory(directory);
            if (file.exists()) {
                path = file.getAbsolutePath();
            } else {
                path = "/";
            }
        }

        // The third argument is true when there is no current tab, and false when the current
        // tab's url without scheme starts with the hard-coded host prefix.
        FileBrowserFragment.show(acceptTypes, path,
                AppContext.getTabManager().currentTab == null ? true
                        : !UrlUtils.stripScheme(AppContext.getTabManager().currentTab.getUrl()).startsWith("facebook.com/"),
                new UploadFileChooserCallback(this, path_pref, done, fileChooser, acceptTypes, capture));
    }

    /** Whether the loading overlay covers the page. */
    public boolean overlayVisible;

    /** Takes the loading overlay away (the back key does while it shows). */
    public final void dismissOverlay(boolean animate) {
        setOverlayVisible(false);
    }

    /**
     * Sets switching directly instead of through setSwitching, so no delayed hide is posted;
     * hiding also forgets the switch target. The overlay view is looked up in the container, so
     * onCreateView must have run.
     */
    private void setOverlayVisible(boolean show) {
        if (!show) {
            switchingTab = null;
        }
        overlayVisible = show;

        switching = show;
        View overlay = container.findViewById(R.id.browser_fragment_overlay);
        overlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Only drops the tab's queued requests in the tab request queue; no bar view is touched.
     */
    private void removeTabFromBar(Tab tab) {
        tabRequestQueue.removeForTab(tab);
    }

    @Override
    public final void closeTab(Tab tab) {
        removeTabFromBar(tab);
    }

    @Override
    public final BrowsingMode getBrowsingMode() {
        return browsingMode;
    }

    @Override
    public final void dismissPopup() {
        if (activityCallback != null) {
            activityCallback.onReset();
            activityCallback = null;
        }
    }

    @Override
    public final PageFactory getDefaultPageFactory() {
        return pageFactories.get("default");
    }

    /**
     * The flag is set even when there are no tabs, and false is returned then. Otherwise every tab
     * is pointed at this host and true is returned.
     */
    public final boolean attachTabs() {
        tabsAttached = true;
        if (AppContext.getTabManager().getTabCount() == 0) {
            return false;
        }

        for (Tab tab : AppContext.getTabManager().tabs) {
            ((TabImpl) tab).setNavigationHost(this);
        }

        return true;
    }

    @Override
    public final int getContentWidth() {
        return container.getWidth();
    }

    @Override
    public final int getContentHeight() {
        View parent = getActivity().findViewById(R.id.main_frame);
        View toolbar = parent.findViewById(R.id.top_toolbar_spacer);
        View private_toolbar = parent.findViewById(R.id.private_mode_bar);
        if (private_toolbar.getVisibility() == View.GONE) {
            return parent.getMeasuredHeight() - toolbar.getMeasuredHeight();
        }

        return parent.getMeasuredHeight() - toolbar.getMeasuredHeight() -
                private_toolbar.getMeasuredHeight();
    }

    @Override
    public final void showErrorPage() {
        for (int i = 0; i < backends.size(); i++) {
            RendererBackend factory = backends.get(i);
            if (factory.getEngine().equals(AppContext.getTabManager().currentTab.getPageMode().engine)) {
                if (errorPage == null) {
                    errorPage = ErrorPage.inflate2(container, pullSpinner);
                }

                factory.showErrorPage(errorPage);
                break;
            }
        }

        // A page inflated earlier is updated even when no backend matched this time.
        if (errorPage != null) {
            ErrorPage page = errorPage;
            Tab current = AppContext.getTabManager().currentTab;
            String[] terms;
            if (current == null) {
                terms = null;
            } else {
                terms = UrlUtils.extractSearchTerms(current.getUrl());
            }
            // The first search term of the url is offered through the default search engine; a url
            // without terms hides the button.
            if (terms != null && terms.length != 0) {
                ErrorPageSearchButton button = page.searchButton;
                String term = terms[0];
                if (button.title != null) {
                    SpannableString text = TaggedTextFormatter.format(button.getResources().getString(R.string.error_page_search_for, term),
                            new TagSpan("<search>", "</search>", ColorCompat.getColor(button.getContext(), R.color.text_view_link_color)));
                    button.title.setText(text, TextView.BufferType.SPANNABLE);
                }
                page.searchButton.applyIcon(SearchEngineManager2.getInstance().getDefaultEngine());
                page.searchButton.setVisibility(View.VISIBLE);
            } else {
                page.searchButton.setVisibility(View.GONE);
            }
            // The page is raised and subscribed only when it turns visible, so repeated calls do
            // not subscribe it twice.
            if (page.getVisibility() != View.VISIBLE) {
                page.setVisibility(View.VISIBLE);
                page.bringToFront();
                SearchEngineManager2.getInstance().addListener(page);
            }
        }
    }

    @Override
    public final void dismissErrorPage() {
        // Mirrors showErrorPage: the views are reset and the page unsubscribed only when it goes
        // from shown to GONE.
        if (errorPage != null) {
            ErrorPage page = errorPage;
            if (page.getVisibility() != View.GONE) {
                page.setVisibility(View.GONE);
                page.resetViews();
                SearchEngineManager2.getInstance().removeListener(page);
            }
        }
    }

    public final void releaseErrorPage() {
        for (int i = 0; i < backends.size(); i++) {
            backends.get(i);
        }

        // The next showErrorPage inflates a fresh page.
        errorPage = null;
    }

    /**
     * Showing a page also ends any switch, since setOverlayVisible(false) clears switching and the
     * switch target.
     */
    private void showView(Page newView) {
        newView.getView().setVisibility(View.VISIBLE);
        setOverlayVisible(false);
    }

    private static void hideView(Page view) {
        view.getView().setVisibility(View.GONE);
    }

    /**
     * Acts only on a change. Starting shows the overlay at once; ending clears the target and
     * posts HideOverlayRunnable with a 100 ms delay, while switching is already false.
     */
    private void setSwitching(boolean switching) {
        if (this.switching != switching) {
            this.switching = switching;

            if (switching) {
                setOverlayVisible(true);
            } else {
                switchingTab = null;

                Handler handler = new Handler();
                handler.postDelayed(new HideOverlayRunnable(this), 100L);
            }
        }
    }

    /** The visible tab was paused: the page engines pause with it. */
    @Override
    public final void onTabPaused() {
        for (RendererBackend backend : backends) {
            backend.pause();
        }
    }

    @Override
    public final void onTabResumed() {
        for (RendererBackend backend : backends) {
            backend.resume();
        }
    }

    /** The tab's view was replaced; when it is the tab shown, it is shown anew. */
    @Override
    public final void onViewReplaced(TabImpl tab) {
        if (tab == AppContext.getTabManager().currentTab) {
            attachTab(this, tab);
        }
    }

    /** A permission request of a tab that went away is taken out of the queue (or off the screen). */
    @Override
    public final void dismissPermissionRequest(PermissionDialogRequest request) {
        tabRequestQueue.removeRequest(request);
    }

    /** A tab that the opener's page opened goes right after the opener. */
    @Override
    public final void openTab(Tab opener, Tab tab, boolean foreground) {
        TabManager2 manager = AppContext.getTabManager();
        int index = manager.tabs.indexOf(opener);
        manager.addTab(tab, index < 0 ? manager.tabs.size() : index + 1);
        if (foreground) {
            manager.activateTab(tab);
        }
    }

    @Override
    public final void showTab(Tab tab) {
        TabViewState state = new TabViewState(this, tab);
        applyTabState(state);
        transitionTo(state, false);
    }

    /**
     * A state without a listener still clears the container's listener.
     */
    private void applyTabState(TabViewState state) {
        TopToolbarListener listener = state.toolbarListener;
        if (listener != null) {
            listener.setCallback(state.toolbarState);
        }
        topToolbarContainer.setListener(listener);
    }

    /**
     * Searched from the window's root view, not only the container.
     */
    final MiniGLView getGlView() {
        View view = container.getRootView().findViewById(R.id.browser_url_view);
        return (MiniGLView) view;
    }

    public static LruCache getRendererCache(BrowserFragment fragment) {
        return fragment.pageModeCache;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setReady(BrowserFragment fragment, boolean ready) {
        fragment.ready = ready;
        return ready;
    }

    public static boolean isReady(BrowserFragment fragment) {
        return fragment.ready;
    }

    public static void setModeFor(BrowserFragment fragment, BrowsingMode tabmode) {
        fragment.setBrowsingMode(tabmode);
    }

    public static void refreshRenderer(BrowserFragment fragment) {
        fragment.updateDefaultRenderer();
    }

    public static ActivityCallback getPendingLoad(BrowserFragment fragment) {
        return fragment.activityCallback;
    }

    public static ActivityCallback clearPendingLoad(BrowserFragment fragment) {
        fragment.activityCallback = null;
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Turning landscape while the flag is enabled and engaged turns it off.
        if (OrientationWatcher.isLandscape(configuration) && flagEnabled && flagEngaged) {
            setFlagEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        popupCoordinator = ((BrowserActivity) getActivity()).popupCoordinator;
        topToolbarContainer = ((BrowserActivity) getActivity()).topToolbar;
        toolbarListener.setContainer(topToolbarContainer);
        snackbarQueue = ((BrowserActivity) getActivity()).snackbars;
        intentLauncher = ((BrowserActivity) getActivity()).intentLauncher;
        tabRequestQueue = popupCoordinator.tabQueue;
        EventBus.register(eventHandler);
        updateDefaultRenderer();
        ConsentManager.getInstance().addListener(this);
        AppContext.getTabManager().container = new TabManagerDelegate(this, (byte) 0);
        AppContext.getTabManager().addListener(tabListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.browser_fragment, group, false);
        container = (FrameLayout) view.findViewById(R.id.browser_fragment_container);
        // getIdentifier returns 0 when the system has no such dimension, which gives a height of
        // 0.
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(eventHandler);
        ConsentManager.getInstance().listeners.remove(this);
        if (tabsAttached) {
            tabsAttached = false;
            TabManager2 manager = AppContext.getTabManager();
            if (manager.currentTab != null) {
                manager.lastTab = manager.currentTab;
            }
            AppContext.getTabManager().activate((Tab) null);
            for (Tab tab : AppContext.getTabManager().tabs) {
                ((TabImpl) tab).setNavigationHost((NavigationHost) null);
            }
        }
        for (PageFactory factory : pageFactories.values()) {
            factory.release();
        }
        pageFactories.clear();
        AppContext.getTabManager().container = null;
        AppContext.getTabManager().removeListener(tabListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        TabManager2 manager = AppContext.getTabManager();
        TabCallback callback = manager.tabCallback;
        callback.resumed = false;
        if (callback.saveTask != null) {
            callback.saveTask.cancel(true);
        }
        for (Tab tab : manager.tabs) {
            tab.pause();
        }
        EventSession.flushAll();
        for (int i = 0; i < backends.size(); i++) {
            backends.get(i).pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResumeTimer timer = this.resumeTimer;
        if (timer.startTime > 0L) {
            UiThreads.cancel(timer.task);
            long delay = timer.startTime + ResumeTimer.INTERVAL - SystemClock.elapsedRealtime();
            if (delay <= 0L) {
                timer.task.run();
            } else {
                UiThreads.postDelayed(timer.task, delay);
            }
        }
        TabManager2 manager = AppContext.getTabManager();
        manager.tabCallback.resumed = true;
        for (Tab tab : manager.tabs) {
            tab.resume();
        }
        for (int i = 0; i < this.backends.size(); i++) {
            this.backends.get(i).resume();
        }
    }

    /** Whether a browser fragment is between onStart and onStop. */
    private static boolean started;

    public static boolean isStarted() {
        return started;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The web view engine: it makes the pages of the tabs that do not use OBML.
        if (backends.isEmpty()) {
            addBackend(new BrowsingModeController(new TabFactory() {
                @Override
                public Tab wrap(Tab tab) {
                    return tab;
                }

                @Override
                public TabImpl createTab(BrowsingMode mode, String url, OpenSource openSource) {
                    return BrowserFragment.createTab(BrowserFragment.this, mode, url, openSource);
                }
            }));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        TabManager2 manager = AppContext.getTabManager();
        if (manager.sessionEnabled) {
            manager.session.setPhase(SessionPhase.RUNNING);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        TabManager2 manager = AppContext.getTabManager();
        if (manager.getTabCount() > 0) {
            manager.tabCallback.save(false);
        }
        if (manager.sessionEnabled) {
            SessionRestore session = manager.session;
            boolean hadPending = session.pendingTask != null;
            if (session.pendingTask != null) {
                UiThreads.cancel(session.pendingTask);
                session.pendingTask = null;
            }
            boolean cancelled = false;
            SessionLifecycle saveTask = session.saveTask;
            if (saveTask != null && !saveTask.isCancelled()) {
                if (saveTask.cancel(true)) {
                    cancelled = true;
                } else {
                    UiThreads.checkThread();
                    try {
                        saveTask.finished.await();
                    } catch (InterruptedException e) {
                        // Stop waiting and continue shutting down.
                    }
                    saveTask.session.saveTask = null;
                }
            }
            if (hadPending || cancelled) {
                SessionRestore.persist(SessionRestore.snapshot());
            }
            session.setPhase(SessionPhase.NOT_RUNNING);
        }
    }
}
