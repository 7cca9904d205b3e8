/*
 * Static helpers shared by the bookmark UI: tree searches, title resolution, list conversions,
 * special-id checks and access to the platform browser bookmarks. Three static flags cache state
 * across calls. androidLoaded and hasAndroidBookmarks remember whether the provider held any
 * bookmark and are filled by either loadAndroidBookmarks or hasAndroidBookmarksIn.
 * bookmarksEnabled records whether the manager's bar folder has children.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.bookmarks.SimpleBookmark;
import com.opera.android.bookmarks.SimpleBookmarkFolder;
import com.opera.android.bookmarks.SimpleBookmarkItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Utility methods for the various bookmark model classes. */
public final class BookmarkUtils {
    static final Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");
    private static final SpecialFolderTitles titleResolver = new SpecialFolderTitles((byte) 0);

    /**
     * Set once either method reads the provider; after that, hasAndroidBookmarksIn answers from
     * hasAndroidBookmarks without querying again.
     */
    private static boolean androidLoaded;
    private static boolean hasAndroidBookmarks;
    private static boolean bookmarksEnabled;

    /**
     * Returns -1 for a folder that cannot expand, the FolderNode's header index, or 0 for other
     * expandable folders. BookmarkFolderRow uses a non-negative result as the insertion index of
     * the create-folder row.
     */
    static int getExtraCount(BookmarkFolder folder) {
        if (!folder.isExpandable()) {
            return -1;
        }
        if (folder instanceof FolderNode) {
            return ((FolderNode) folder).getHeaderIndex();
        }
        return 0;
    }

    static SimpleBookmarkFolder createRootFolder(Context context) {
        return SimpleBookmarkFolder.create(-2L, context.getString(R.string.bookmarks_root_folder), false);
    }

    /**
     * Depth-first search of the folder's children that returns the first match or null; with
     * recursive false, only direct children are checked.
     */
    static BookmarkEntry findById(long id, BookmarkFolder folder, boolean recursive) {
        for (BookmarkEntry entry : folder.getChildren()) {
            if (entry.getId() == id) {
                return entry;
            }
            if (entry.isFolder() && recursive) {
                entry = findById(id, (BookmarkFolder) entry, true);
                if (entry != null) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the folder that directly contains node, compared with equals. The
     * cast is unchecked, so the caller's F must match the actual folder type.
     */
    public static <F extends BookmarkFolder> F findParent(BookmarkEntry node, BookmarkFolder folder) {
        List<BookmarkEntry> items = folder.getChildren();
        for (BookmarkEntry item : items) {
            if (item.equals(node)) {
                return (F) folder;
            }
            if (item.isFolder()) {
                BookmarkFolder result = findParent(node, (BookmarkFolder) item);
                if (result != null) {
                    return (F) result;
                }
            }
        }
        return null;
    }

    /**
     * Special folders always show the bookmarks bar string; other titles pass through
     * SpecialFolderTitles first.
     */
    public static String getFolderTitle(BookmarkFolder folder, Resources resources) {
        return isSpecialFolder(folder)
                ? resources.getString(R.string.bookmarks_bar_folder) : StringUtils.nullToEmpty(titleResolver.getTitle(folder.getTitle(), resources));
    }

    /**
     * Falls back to the item's url when the title is null or empty.
     */
    public static String getItemTitle(BookmarkItem bookmarksitem) {
        String title = bookmarksitem.getTitle();
        return StringUtils.nullToEmpty(TextUtils.isEmpty(title) ? bookmarksitem.getData().url : title);
    }

    /**
     * Inverse of wrapEntries: takes the entry out of each picker item, keeping the order.
     */
    static List<BookmarkEntry> extractEntries(List<BookmarkPickerItem> list) {
        List<BookmarkEntry> result = new ArrayList<>(list.size());
        for (BookmarkPickerItem item : list) {
            result.add(item.entry);
        }
        return result;
    }

    static List<BookmarkItem> toLeaves(BookmarkEntry... nodes) {
        return flattenLeaves(Arrays.asList(nodes));
    }

    static void removeNode(BookmarkModel model, BookmarkNode node) {
        BookmarkModel.nativeRemove(model.nativePointer, node);
    }

    /**
     * Removes in place, through the iterator, every node the store no longer finds by id, so the
     * list must be modifiable.
     */
    static void retainExisting(List<BookmarkEntry> nodes, BookmarkStore store) {
        for (Iterator<BookmarkEntry> iterator = nodes.iterator(); iterator.hasNext();) {
            BookmarkEntry node = iterator.next();
            if (store.findById(node.getId()) == null) {
                iterator.remove();
            }
        }
    }

    static boolean isRootFolder(BookmarkEntry node) {
        return node.getId() == -2L;
    }

    static boolean isUnsortedFolder(BookmarkEntry node) {
        return node.getId() == -1L;
    }

    static boolean isSpecialFolder(BookmarkFolder folder) {
        return (folder instanceof FolderNode) && ((FolderNode) folder).isSpecial();
    }

    public static boolean contains(BookmarkFolder host, BookmarkEntry node) {
        return findParent(node, host) != null;
    }

    /**
     * Once true, the flag stays cached and the bar folder is not checked again; while it is false,
     * every call recounts the bar folder's children.
     */
    public static boolean isSyncEnabled(BookmarkManager manager) {
        if (!bookmarksEnabled) {
            updateEnabledFlag(manager);
        }
        return bookmarksEnabled;
    }

    static boolean updateEnabledFlag(BookmarkManager manager) {
        boolean enabled = manager.getBarFolder().getChildCount() != 0;
        return setBookmarksEnabled(enabled);
    }

    /**
     * Returns whether the stored flag changed: true when switching from false to true, and false
     * when the flag already held the value.
     */
    public static boolean setBookmarksEnabled(boolean enabled) {
        if (bookmarksEnabled != enabled) {
            bookmarksEnabled = enabled;
            return true;
        }
        return false;
    }

    static SimpleBookmark createDefaultItem(Context context) {
        return SimpleBookmarkItem.create(-4L, context.getString(R.string.bookmarks_new_folder), "");
    }

    static List<BookmarkPickerItem> wrapEntries(List<BookmarkEntry> nodes) {
        List<BookmarkPickerItem> result = new ArrayList<>(nodes.size());
        for (BookmarkEntry node : nodes) {
            result.add(BookmarkPickerItem.create(node));
        }
        return result;
    }

    /**
     * Every provider row with a non-empty url becomes an item, and the null results readNext gives
     * for other rows are dropped. The cursor is closed even when reading throws.
     */
    static List<BookmarkEntry> loadAndroidBookmarks(Context context) {
        List<BookmarkEntry> result = new ArrayList<>();
        AndroidBookmarkCursor cursor = new AndroidBookmarkCursor(context, (byte) 0);
        try {
            hasAndroidBookmarks = cursor.hasNext();
            androidLoaded = true;
            while (cursor.hasNext()) {
                SimpleBookmarkItem bookmark = cursor.readNext();
                if (bookmark != null) {
                    result.add(bookmark);
                }
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Recursively replaces each folder with the leaves beneath it, keeping the input order; empty
     * folders contribute nothing.
     */
    static List<BookmarkItem> flattenLeaves(List<BookmarkEntry> nodes) {
        List<BookmarkItem> result = new ArrayList<>();
        for (BookmarkEntry node : nodes) {
            if (node.isFolder()) {
                result.addAll(flattenLeaves(((BookmarkFolder) node).getChildren()));
            } else {
                result.add((BookmarkItem) node);
            }
        }
        return result;
    }

    public static boolean isSpecialFolderEntry(BookmarkEntry entry) {
        return entry.isFolder() && isSpecialFolder((BookmarkFolder) entry);
    }

    /**
     * Queries the provider only until a result is cached, then returns the stored answer.
     */
    static boolean hasAndroidBookmarksIn(Context context) {
        if (androidLoaded) {
            return hasAndroidBookmarks;
        }
        AndroidBookmarkCursor cursor = new AndroidBookmarkCursor(context, (byte) 0);
        try {
            hasAndroidBookmarks = cursor.hasNext();
            androidLoaded = true;
        } finally {
            cursor.close();
        }
        return hasAndroidBookmarks;
    }
}
