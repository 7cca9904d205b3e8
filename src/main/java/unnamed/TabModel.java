/*
 * Abstract store of favorites organised as a tree of folders, reached through getInstance from the
 * application context. Subclasses supply the tree and its mutations. This class adds depth-first
 * searches, tab collection with a limit, URL helpers and batch counting. Searches walk children in
 * order, descend into folders and test only non-folder nodes with a TabFilter. cacheDir is set by
 * prepare and must be set before isLocalUrl is called.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class TabModel
{
    protected final List<TabModelListener> listeners;
    protected final PrefixTrieMap<FavoriteNode> observers;
    public final HashSet<ModelChangeListener> changeListeners;
    public final int type;
    /**
     * Nesting depth of change batches: beginBatch adds one and endBatch subtracts one.
     */
    public int batchDepth;
    public boolean dirty;
    public File cacheDir;

    protected TabModel(int i)
    {
        listeners = new ArrayList<>();
        observers = new PrefixTrieMap<>();
        changeListeners = new HashSet<>();
        dirty = false;
        type = i;
    }

    public static native void a(String s);

    public abstract FavoriteFolder getRootGroup();

    public abstract FavoriteFolder getCurrentGroup();

    public abstract FavoriteFolder getGroupById(long l);

    public abstract List<FavoriteFolder> getGroups();

    public abstract void insertTab(int i, FavoriteNode FavoriteNode, FavoriteFolder FavoriteFolder);

    public abstract void insertTabAt(FavoriteNode FavoriteNode, FavoriteFolder FavoriteFolder, int i);

    public abstract void moveTabTo(FavoriteNode FavoriteNode, FavoriteFolder FavoriteFolder);

    public abstract void removeGroup(FavoriteFolder FavoriteFolder);

    public abstract void swapTabs(FavoriteNode FavoriteNode, FavoriteNode p2);

    public abstract void openTab(String s, String s1, String s2);

    public abstract void selectTab(int i);

    public static File createDirectory(String path) {
        File file = new File(path);
        // Converts the path with FileUtils2.toDirectory, creates it with
        // FileUtils2.createDirectories and returns the converted File.
        file = FileUtils2.toDirectory(file);
        FileUtils2.createDirectories(file);
        return file;
    }

    public abstract void onPause();

    public abstract void onDestroy();

    public final boolean isLocalUrl(String s) {
        // Matches either a file URL or a fixed content URI authority, each followed directly by
        // the cache directory path. If prepare has not set cacheDir, this throws a
        // NullPointerException.
        return s.startsWith((new StringBuilder("file://")).append(cacheDir.getPath()).toString()) ||
                s.startsWith((new StringBuilder("content://opera.mini.native.beta.compressedwebviewarchive")).append(cacheDir.getPath()).toString());
    }

    public abstract boolean tryOpenTab(String url, String title, String s2);

    protected abstract void onTabRemoved(int i);

    /** Sets the size of the thumbnails requested for favorites, e.g. the start page logo size. */
    public final void setIconSize(int size) {
        // Passes the value unchanged to the subclass's onTabRemoved hook.
        onTabRemoved(size);
    }

    /** Writes the partner content table again from the current favorites. */
    public final void refresh() {
        // Delegates entirely to the subclass's onDestroy.
        onDestroy();
    }

    public abstract void initialize(Context context, String userDirectory);

    /**
     * Creates the cache directory for the given path and passes a string resource to {@link #showError(String)}.
     */
    protected final void prepare(Context context, String path) {
        // The subclass hook runs with the model type before the cache directory exists; showError
        // runs after cacheDir is set.
        onTabRemoved(type);
        cacheDir = createDirectory(path);
        showError(context.getString(R.string.speed_dial_feeds_title));
    }

    protected abstract void showError(String error);

    public abstract boolean hasTabs();

    public abstract void closeTab(FavoriteNode FavoriteNode);

    public abstract boolean canOpenTab(String url, String title, String source);

    public final PrefixTrieMap<FavoriteNode> getObservers() {
        return observers;
    }

    public final List<FavoriteNode> filterTabs(TabFilter tabFilter, FavoriteFolder FavoriteFolder) {
        List<FavoriteNode> tabs = new ArrayList<>();
        // Depth-first in child order: a folder's matches are added in place of the folder, and
        // folders themselves are never tested.
        for (int i = 0; i < FavoriteFolder.getChildCount(); i++) {
            if (FavoriteFolder.getChild(i).isFolder()) {
                tabs.addAll(filterTabs(tabFilter, (FavoriteFolder) FavoriteFolder.getChild(i)));
            } else {
                FavoriteNode item = FavoriteFolder.getChild(i);
                if (tabFilter.matches(item)) {
                    tabs.add(item);
                }
            }
        }
        return tabs;
    }

    public final FavoriteNode findTab(TabFilter tabFilter, FavoriteFolder FavoriteFolder) {
        FavoriteNode tab;
        for (int i = 0; i < FavoriteFolder.getChildCount(); i++) {
            // The first match wins, so a match inside an earlier folder beats a later top-level
            // match.
            if (FavoriteFolder.getChild(i).isFolder()) {
                tab = findTab(tabFilter, (FavoriteFolder) FavoriteFolder.getChild(i));
            } else {
                FavoriteNode item = FavoriteFolder.getChild(i);
                tab = tabFilter.matches(item) ? item : null;
            }
            if (tab != null) {
                return tab;
            }
        }
        return null;
    }

    public final SavedPageSource findFolder(String name) {
        FavoriteFolder FavoriteFolder = getCurrentGroup();
        if (FavoriteFolder == null)
            return null;

        return (SavedPageSource) findTab(new TabFilter() {
            public final boolean matches(FavoriteNode item) {
                boolean result = false;
                if (item instanceof SavedPageSource) {
                    // Only SavedPageSource nodes are compared, by exact equality of getUrl3 with
                    // name.
                    result = ((SavedPageSource) item).getUrl3().equals(name);
                }
                return result;
            }
        }, FavoriteFolder);
    }

    public final SavedPageSource getFolderById(long id) {
        FavoriteFolder FavoriteFolder = getCurrentGroup();
        // The node found by id is cast to SavedPageSource, so an id belonging to another node type
        // throws ClassCastException.
        return FavoriteFolder != null ? (SavedPageSource) FavoriteFolder.getFavoriteById(id) : null;
    }

    /**
     * Attempt to find specified tab. Will return only tabs, not folders.
     * @param tabId tab id to search
     * @return {@link FavoriteNode} with that id or null
     */
    public FavoriteNode findTabById(final long tabId) {
        return findTab(new TabFilter() {
            public final boolean matches(FavoriteNode item) {
                return item.getId() == tabId;
            }
        }, getRootGroup());
    }

    public final FavoriteNode findTabByUrl(final String url) {
        return findTab(new TabFilter() {
            public final boolean matches(FavoriteNode item) {
                boolean result = false;
                // An empty or null url matches nothing. Matching SavedPageSource nodes are
                // excluded, so only ordinary tabs are returned.
                if (!TextUtils.isEmpty(url) && UrlUtils.isSameUrlKey(url, item.getUrl())) {
                    result = true;
                }
                return result && !(item instanceof SavedPageSource);
            }
        }, getRootGroup());
    }

    public final List<FavoriteNode> getUnmodifiableTabs(FavoriteFolder FavoriteFolder) {
        // Integer.MAX_VALUE as the limit means every tab under the folder is collected.
        return Collections.unmodifiableList(collectTabs(FavoriteFolder, Integer.MAX_VALUE));
    }

    public static TabModel getInstance() {
        return AppContext.getTabModel();
    }

    @ClassRetention
    private static void beginBatch() {
        TabModel tabModel = AppContext.getTabModel();
        tabModel.batchDepth += 1;
        if (!tabModel.changeListeners.isEmpty()) {
            // Listeners are copied before notifying, so one may add or remove listeners during
            // onChanged without breaking the loop. Each notification happens after the depth
            // increment.
            for (Iterator<ModelChangeListener> iterator = new ArrayList<ModelChangeListener>(tabModel.changeListeners).iterator(); iterator.hasNext(); ) {
                ModelChangeListener modelchangelistener = iterator.next();
                modelchangelistener.onChanged();
            }

        }
    }

    @ClassRetention
    private static void endBatch() {
        AppContext.getTabModel().batchDepth -= 1;
    }

    /**
     * Collects the non-folder children of the group recursively.
     * @param limit max number of tabs to collect
     */
    private List<FavoriteNode> collectTabs(FavoriteFolder FavoriteFolder, int limit) {
        List<FavoriteNode> list = new ArrayList<>();
        // The limit is checked before each child, and a folder gets only the remaining budget.
        // With limit 3 and children [a, folder(b, c, d), e], a is added, the folder returns [b,
        // c], and the loop stops before e. A limit of 0 or less returns an empty list.
        for (int i = 0; i < FavoriteFolder.getChildCount() && list.size() < limit; i++) {
            FavoriteNode tab = FavoriteFolder.getChild(i);
            if (tab.isFolder()) {
                list.addAll(collectTabs((FavoriteFolder) tab, limit - list.size()));
            } else {
                list.add(tab);
            }
        }
        return list;
    }

    /**
     * Lists the non-folder children of the root group recursively.
     * @param limit max number of tabs to collect
     */
    public final List<FavoriteNode> getTabs(int limit) {
        return Collections.unmodifiableList(collectTabs(getRootGroup(), limit));
    }

    public final void addListener(TabModelListener listener) {
        listeners.add(listener);
    }

    public final List<FavoriteNode> searchTabs(String query) {
        // Searches from the root with bookmarks excluded, so SavedPageSource nodes never appear.
        return filterTabs(new TabSearchFilter(query, false), getRootGroup());
    }

    public static String normalizeUrl(String url) {
        // Only these two exact bare URLs are rewritten to a fixed mobile URL; variants with a
        // trailing slash or a path pass through unchanged.
        if (url.equals("http://facebook.com") || url.equals("https://facebook.com")) {
            return "https://m.facebook.com/";
        }
        return url;
    }

    public static boolean isCricketTab(FavoriteNode FavoriteNode) {
        // Null-safe, and needs an exact match of the node's URL with one fixed hub URL.
        return FavoriteNode != null && "opera://hub/cricket".equals(FavoriteNode.getUrl());
    }

    public abstract void restore(ValueConsumer<Void> cb);
}
