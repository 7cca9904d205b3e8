/*
 * Runs the web view side of the browser: it creates one page view per tab inside a single
 * container, decides when a URL goes to the OBML page mode, and keeps separate saved cookie jars
 * for the default and private modes in the TURBO preferences. When the class loads, the static
 * block restores the default jar and resets to default mode. attach must run before createEngine,
 * attachView or the clear-credentials handler, because attach sets the container. Switching modes
 * saves the outgoing jar, clears state, loads the incoming jar and tells the proxy whether
 * browsing is private.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;

import com.opera.android.browser.ErrorPage;
import com.opera.android.turbo.TurboProxy;

import java.util.List;

/**
 * The web view engine of the browser (see RendererBackend): it makes the web view pages, keeps a
 * cookie jar for each browsing mode and follows the browser fragment's life cycle.
 */
public final class BrowsingModeController implements RendererBackend {
    /**
     * Set by attach from the activity layout and null until then, so every method that adds views
     * needs attach to have run first.
     */
    FrameLayout container;
    private final ToolbarController toolbar = new ToolbarController();
    /**
     * Cleared by pause and set again by resume; it starts as true.
     */
    boolean active = true;
    /** Routes the pages' loads between the page modes. */
    final NavigationRouter router = new NavigationRouter();
    final TabFactory pageFactory;

    static {
        // in_mode holds the code last written by setBrowsingMode or resetToDefaultMode. If it
        // still says Private when the class loads, nothing wrote Default over it, so the private
        // session's web storage and cache are wiped before anything else.
        SharedPreferences turbo = AppContext.getPreferences(PrefName.TURBO);
        if (turbo.getInt("in_mode", BrowsingMode.Default.code) == BrowsingMode.Private.code) {
            WebStorage.getInstance().deleteAllData();
            FeatureChecks.clearCache2();
        }
        // Restoring the default jar also deletes its key. resetToDefaultMode then drops any saved
        // private jar and records Default, so each process starts in default mode.
        loadCookieState("cm.default_cs.2");
        resetToDefaultMode();
        // Deletes the key cm.default_cs; only cm.default_cs.2 is read as the default jar.
        ConfigMerger.removeKey(turbo, "cm.default_cs");
        // A second cookie sync is posted through UiThreads to run 2000 ms later.
        UiThreads.postDelayed(new Runnable() {
            @Override
            public final void run() {
                BrowsingModeController.syncCookies();
            }
        }, 2000);
    }

    public BrowsingModeController(TabFactory pageFactory) {
        this.pageFactory = pageFactory;
    }

    /**
     * Restores the jar saved under key into the cookie store when deserialize returns a list, then
     * deletes the key, so a jar stays in the preferences only while its mode is inactive. It then
     * syncs, and marks default mode in CookieSyncState only when key is the default jar's key.
     */
    private static void loadCookieState(String key) {
        List<Cookie> cookies = CookieCodec.deserialize(AppContext.getPreferences(PrefName.TURBO).getString(key, null));
        if (cookies != null) {
            CookieStore.restoreCookies(true, cookies);
        }
        ConfigMerger.removeKey(AppContext.getPreferences(PrefName.TURBO), key);
        syncCookies();
        CookieSyncState.setDefaultMode("cm.default_cs.2".equals(key));
    }

    static void resetPrivateData() {
        resetToDefaultMode();
    }

    /**
     * Sends CPRIVDATA to the proxy, drops the saved private jar and records Default as the mode;
     * the live cookie store is not touched.
     */
    private static void resetToDefaultMode() {
        TurboManager.getInstance().proxy.sendCommand("CPRIVDATA");
        SharedPreferences turbo = AppContext.getPreferences(PrefName.TURBO);
        ConfigMerger.removeKey(turbo, "cm.private_cs");
        turbo.edit().putInt("in_mode", BrowsingMode.Default.code).apply();
    }

    /**
     * Flushes cookies through CookieSyncManager only when the cookie store is enabled and the
     * engine check returns false.
     */
    static void syncCookies() {
        if (CookieStore.isEnabled() && !FeatureChecks.isChromeEngine()) {
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public final PageMode suggestPageMode(String url, String referrer, boolean skipTurbo) {
        if (!url.startsWith("opera:") && !url.startsWith("ftp:")) {
            if (skipTurbo) {
                return null;
            }
            TurboProxy proxy = TurboManager.getInstance().proxy;
            if (!(proxy.getStatus() >= 0 && proxy.nativeSlotForURL(url, referrer) == 253)) {
                return null;
            }
        }
        return PageMode.OBML;
    }

    @Override
    public final TabContentView createEngine(PageMode mode, BrowsingMode browsingMode) {
        // Reader mode gets a ReaderModeView and every other mode a plain WebPage. The page is
        // linked back to this backend, and its view fills the container.
        WebPage wp = mode != PageMode.Reader ? new WebPage(container.getContext(), mode, browsingMode) : new ReaderModeView(container.getContext(), mode, browsingMode);
        wp.pageHost = this;
        container.addView(wp.createView(container), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return wp;
    }

    @Override
    public final void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    @Override
    public final void attach(Activity activity) {
        // The cast fails if the view with this id is not a FrameLayout.
        container = (FrameLayout) activity.findViewById(R.id.web_page_container);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            View v = new View(container.getContext());
            v.setFocusable(false);
            v.setBackgroundColor(Color.WHITE);
            v.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 100);
            lp.topMargin = 200;
            lp.leftMargin = 200;
            container.addView(v, lp);
        }
        // Runs the web view password migration when a step exists, and marks it migrated only when
        // the run returns SUCCESS.
        MigrationStep m = AppContext.getMigrationStep(DataType.WEBVIEW_PASSWORDS);
        if (m != null && m.run(activity, null) == MigrationResult.SUCCESS) {
            MigrationPrefs.markMigrated(DataType.WEBVIEW_PASSWORDS);
        }
        // From here on, clear-data and setting events are handled by ClearDataSubscriber, with
        // this controller as its owner.
        EventBus.registerSticky(new ClearDataSubscriber(this, (byte) 0), BusChannel.Main);
        CookieManager cookieManager = CookieManager.getInstance();
        // Cookies are accepted under every policy except BLOCKED; ClearDataSubscriber recomputes
        // this when the accept_cookies setting changes.
        boolean acceptCookies = AppInitializer.getSettingsManager().getCookiePolicy() != CookiePolicy.BLOCKED;
        cookieManager.setAcceptCookie(acceptCookies);
        int sdkInt = Build.VERSION.SDK_INT;
    }

    /** The error page shows in the web view pages' container, over the page. */
    @Override
    public final void showErrorPage(ErrorPage errorPage) {
        attachView(errorPage);
    }

    /**
     * Moves view into the container. A view already there stays in place; a view held by another
     * parent is removed from it first, because an Android view can have only one parent.
     */
    public final void attachView(View view) {
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != container) {
            if (p != null) {
                p.removeView(view);
            }
            container.addView(view);
        }
    }

    @Override
    public final void setBrowsingMode(BrowsingMode newMode) {
        // Becomes false only for Default, so the proxy gets PRIV 0 for default mode and PRIV 1 for
        // every other mode.
        boolean nonDefault = true;
        SharedPreferences prefs = AppContext.getPreferences(PrefName.TURBO);
        BrowsingMode oldMode = BrowsingMode.fromCode(prefs.getInt("in_mode", BrowsingMode.Default.code));
        // Switching to the mode already recorded does nothing.
        if (newMode != oldMode) {
            if (CookieStore.isEnabled()) {
                // Only the default and private modes have a saved jar; leaving any other mode
                // saves nothing.
                if (oldMode == BrowsingMode.Default || oldMode == BrowsingMode.Private) {
                    List<Cookie> cookies = CookieStore.exportCookies();
                    String key = oldMode == BrowsingMode.Default ? "cm.default_cs.2" : "cm.private_cs";
                    String serialized = CookieCodec.serialize(cookies);
                    AppContext.getPreferences(PrefName.TURBO).edit().putString(key, serialized).apply();
                }
                // The store is stopped before the incoming jar is restored.
                CookieStore.stop();
            }
            // State clearing is handed to the app executor instead of running inside this call.
            AppContext.getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    StateCleaner.clear(null);
                }
            });
            // The new mode is written before its jar is loaded, and loadCookieState then deletes
            // that jar's key.
            prefs.edit().putInt("in_mode", newMode.code).apply();
            if (newMode == BrowsingMode.Default || newMode == BrowsingMode.Private) {
                loadCookieState(newMode == BrowsingMode.Default ? "cm.default_cs.2" : "cm.private_cs");
            }
            TurboManager instance = TurboManager.getInstance();
            StringBuilder command = new StringBuilder("PRIV ");
            if (newMode == BrowsingMode.Default) {
                nonDefault = false;
            }
            instance.proxy.sendCommand(command.append(nonDefault ? 1 : 0).toString());
            // Web storage is cleared on every switch, but the HTTP cache is cleared only when the
            // new mode is not Private.
            WebStorage.getInstance().deleteAllData();
            if (newMode != BrowsingMode.Private) {
                FeatureChecks.clearCache2();
            }
        }
    }

    public final boolean requestFocus() {
        return this.container.requestFocus();
    }

    @Override
    public final EngineType getEngine() {
        return EngineType.Webview;
    }

    public final ToolbarController getToolbar() {
        return this.toolbar;
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void resume() {
        // Starts the cookie store and publishes whether it is enabled. It then starts and at once
        // stops the sync manager, and marks the backend active.
        CookieStore.start();
        // The web view's cookie store can be read now (the Facebook user is found in it).
        WebViewAvailability.setAvailable(CookieStore.isEnabled());
        CookieSyncManager.getInstance().startSync();
        CookieSyncManager.getInstance().stopSync();
        active = true;
    }

    @Override
    public final void pause() {
        this.active = false;
    }

    /** The pages' views belong to their tabs, which destroy them. */
    @Override
    public final void destroy() {
    }
}
