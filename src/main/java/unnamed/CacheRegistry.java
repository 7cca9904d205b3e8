/*
 * Keeps per-tab and per-feed start page objects, mostly behind weak references so an entry does
 * not keep its target alive. Tabs are stored by name as a WeakTabEntry that pairs the tab with the
 * key it was built for. findTab returns a live RefreshController whose key matches, and
 * getOrCreateTab returns or builds a MatchesPresenter. Both pass a stale tab they find to
 * releaseStaleTab; findTab leaves that stale entry in the map, while getOrCreateTab overwrites it
 * with a new one.
 */
package unnamed;

import com.opera.android.utilities.ProcessInfoProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CacheRegistry {
    public final HashMap<String, WeakTabEntry> tabs = new HashMap<>();
    /** One CachedAdapter per cacheable source (see CachingPageProvider). */
    public WeakHashMap<CacheableSource, CachedAdapter> cachedAdapters = new WeakHashMap<>();
    /** The section header of each sports feed, so a rebuild reuses the same header. */
    public WeakHashMap<StartPageSource, MatchSection> headers = new WeakHashMap<>();
    public final Map<FeedType, WeakReference<PromotedListController>> listControllersByFeedType = new HashMap();
    public final Map<DiscoverCategory, WeakReference<ArticleSource>> viewsByCategory = new HashMap();
    public final Map<FeedType, WeakReference<ChannelCardInserter>> adControllersByFeedType = new HashMap();
    /**
     * Created only in the browser process and null in every other process, so callers must allow
     * for null.
     */
    public final ReasonsLoader monitor;

    public CacheRegistry() {
        if (ProcessInfoProvider.isBrowserProcess()) {
            this.monitor = new ReasonsLoader();
        } else {
            this.monitor = null;
        }
    }

    /**
     * Destroys a RefreshController unless it is already detached; any other source is left alone.
     */
    private static void releaseStaleTab(StartPageSource startPageSource) {
        if (startPageSource instanceof RefreshController) {
            RefreshController refreshController = (RefreshController) startPageSource;
            if (!refreshController.detached) {
                refreshController.onDestroy();
            }
        }
    }

    /**
     * Returns the tab stored under tabName only if it is a RefreshController that is not detached
     * and was stored with a key equal to category; otherwise returns null. A missing name or a
     * cleared weak reference gives null with no side effects.
     */
    public final RefreshController findTab(String tabName, Object category) {
        WeakTabEntry tabRef = this.tabs.get(tabName);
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
                // category must be non-null here, because equals is called on it once a live
                // RefreshController is found.
                if (!refreshController.detached && category.equals(tabRef.key)) {
                    return refreshController;
                }
            }
            // Reached for a tab of another type, a detached controller or a key mismatch; the map
            // entry itself is not removed.
            releaseStaleTab(controller);
            refreshController = null;
        }
        return refreshController;
    }

    /**
     * Reuses the live MatchesPresenter under tabName when it was stored with an equal category.
     * Any other live tab is released, and a new presenter is built from category.sport and
     * category.name. Example: a presenter stored for one SportKey, looked up with a different
     * SportKey, is released and a fresh presenter takes its place.
     */
    public final StartPageSource getOrCreateTab(String tabName, SportKey category) {
        WeakTabEntry tabRef = this.tabs.get(tabName);
        StartPageSource controller;
        if (tabRef == null) {
            controller = null;
        } else {
            controller = tabRef.tabRef.get();
        }
        MatchesPresenter sportPresenter;
        if (controller == null) {
            sportPresenter = null;
        } else if (controller instanceof MatchesPresenter) {
            sportPresenter = (MatchesPresenter) controller;
            if (!category.equals(tabRef.key)) {
                releaseStaleTab(controller);
                sportPresenter = null;
            }
        } else {
            releaseStaleTab(controller);
            sportPresenter = null;
        }
        // Storing under the same name overwrites the old entry, including one whose weak reference
        // was cleared.
        if (sportPresenter == null) {
            sportPresenter = new MatchesPresenter(category.sport, category.name, AppContext.getActionListener());
            this.tabs.put(tabName, new WeakTabEntry(sportPresenter, category));
        }
        return sportPresenter;
    }
}
