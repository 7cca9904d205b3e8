package unnamed;

import com.opera.android.utilities.ProcessInfoProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Caches tabs by name through weak references, so the garbage collector can drop them.
 */
public final class CacheRegistry {
    public final HashMap<String, WeakTabEntry> tabsByName = new HashMap<>();
    public WeakHashMap<BooleanCallbackSource, CachedProvider> pageStates = new WeakHashMap<>();
    public WeakHashMap<StartPageSource, TabState> tabStates = new WeakHashMap<>();
    public final Map<FeedType, WeakReference<PromotedListController>> viewsByFeedType = new HashMap();
    public final Map<Category4, WeakReference<ArticleSource>> viewsByCategory = new HashMap();
    public final Map<FeedType, WeakReference<FeedAdController>> pagesByFeedType = new HashMap();
    public final ReasonsLoader monitor;

    public CacheRegistry() {
        // The monitor exists only in the browser process and is null everywhere else.
        if (ProcessInfoProvider.isBrowserProcess()) {
            this.monitor = new ReasonsLoader();
        } else {
            this.monitor = null;
        }
    }

    /**
     * Releases a RefreshController unless it is already detached; any other source is left alone.
     */
    private static void releaseStaleTab(StartPageSource startPageSource) {
        if (startPageSource instanceof RefreshController) {
            RefreshController refreshController = (RefreshController) startPageSource;
            if (!refreshController.detached) {
                refreshController.release();
            }
        }
    }

    /**
     * Returns the cached controller only if it is still alive, not detached, and its key equals
     * the category; otherwise a live stale one is released and null is returned.
     */
    public final RefreshController findTab(String tabName, Object category) {
        WeakTabEntry tabRef = this.tabsByName.get(tabName);
        StartPageSource controller;
        if (tabRef == null) {
            controller = null;
        } else {
            controller = tabRef.tabRef.get();
        }
        RefreshController refreshController;
        if (controller == null) {
            refreshController = null;
        } else {
            if (controller instanceof RefreshController) {
                refreshController = (RefreshController) controller;
                // Throws if category is null and a live entry exists.
                if (!refreshController.detached && category.equals(tabRef.key)) {
                    return refreshController;
                }
            }
            releaseStaleTab(controller);
            refreshController = null;
        }
        return refreshController;
    }

    /**
     * Reuses the cached sport tab when its key matches; otherwise it releases the stale one, then
     * creates and stores a new tab.
     */
    public final StartPageSource getOrCreateTab(String tabName, SportKey category) {
        WeakTabEntry tabRef = this.tabsByName.get(tabName);
        StartPageSource controller;
        if (tabRef == null) {
            controller = null;
        } else {
            controller = tabRef.tabRef.get();
        }
        SportSource sportController;
        if (controller == null) {
            sportController = null;
        } else if (controller instanceof SportSource) {
            sportController = (SportSource) controller;
            if (!category.equals(tabRef.key)) {
                releaseStaleTab(controller);
                sportController = null;
            }
        } else {
            releaseStaleTab(controller);
            sportController = null;
        }
        if (sportController == null) {
            sportController = new SportSource(category.sport, category.name, AppContext.getActionListener());
            // The map keeps only a weak reference; the caller must hold on to the returned tab to
            // keep it cached.
            this.tabsByName.put(tabName, new WeakTabEntry(sportController, category));
        }
        return sportController;
    }
}
