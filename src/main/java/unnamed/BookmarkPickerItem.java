/*
 * Picker list entry that pairs a bookmark entry with a BookmarkItemType and carries mutable
 * expanded, selected and animator state. The type decides the layout resource, title, visibility
 * and editability, while equality uses the type and the entry's id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class BookmarkPickerItem {
    public final BookmarkItemType type;
    boolean expanded;
    boolean selected;
    BookmarkItemAnimator action;
    public BookmarkEntry entry;

    BookmarkPickerItem(BookmarkEntry entry, BookmarkItemType type) {
        this.entry = entry;
        this.type = type;
    }

    BookmarkPickerItem(BookmarkEntry entry, BookmarkItemType type, byte pad) {
        this(entry, type);
    }

    public static BookmarkPickerItem createHeader(Context context) {
        // Header entries wrap a placeholder item from createDefaultItem, so isFolder is false for
        // them.
        return new BookmarkPickerItem(BookmarkUtils.createDefaultItem(context), BookmarkItemType.HEADER);
    }

    public static BookmarkPickerItem create(BookmarkEntry entry) {
        return new BookmarkPickerItem(entry, BookmarkItemType.NORMAL);
    }

    protected int getLayoutId() {
        switch (type) {
            case ANDROID_BOOKMARKS_FOLDER:
                return R.string.glyph_bookmark_picker_item_4ab;
            case BOOKMARKS_BAR_FOLDER:
                return R.string.glyph_bookmark_picker_item_4ac;
            case PARENT_FOLDER:
                return R.string.glyph_bookmark_picker_item_4b2;
            default:
                // NORMAL, HEADER and ANDROID_BOOKMARK land here and are told apart only by whether
                // the entry is a folder.
                return isFolder() ? R.string.glyph_bookmark_picker_item_4ae : R.string.glyph_android_bookmark_picker_item_4b0;
        }
    }

    public final String getTitle(Resources resources) {
        return type == BookmarkItemType.PARENT_FOLDER
                ? resources.getString(R.string.bookmarks_parent_folder)
                : isFolder() ? BookmarkUtils.getFolderTitle((BookmarkFolder) entry, resources)
                        : BookmarkUtils.getItemTitle((BookmarkItem) entry);
    }

    public final boolean isFolder() {
        return entry.isFolder();
    }

    public final boolean isVisible() {
        // Special types are hidden except the bookmarks bar folder; for example, HEADER and
        // PARENT_FOLDER are not visible.
        return !type.special || type == BookmarkItemType.BOOKMARKS_BAR_FOLDER;
    }

    public final boolean isEditable() {
        return isFolder() && type != BookmarkItemType.ANDROID_BOOKMARKS_FOLDER;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookmarkPickerItem)) {
            return false;
        }
        BookmarkPickerItem that = (BookmarkPickerItem) obj;
        if (type != that.type) {
            return false;
        }
        // Two items of the same type are equal when their entries share an id, even if the entries
        // are different objects.
        return entry.getId() == that.entry.getId();
    }

    public int hashCode() {
        // Hashing uses the entry's own hashCode rather than its id, so equal items get equal
        // hashes only if entries with the same id hash alike.
        return type.hashCode() * 31 + entry.hashCode();
    }
}
