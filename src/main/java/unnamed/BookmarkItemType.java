/*
 * Kinds of picker entries, each with a selectable flag and a special flag; the one-argument
 * constructor leaves special false.
 */
package unnamed;

enum BookmarkItemType {
    NORMAL(true),
    PARENT_FOLDER(false, true),
    ANDROID_BOOKMARKS_FOLDER(false, true),
    BOOKMARKS_BAR_FOLDER(true, true),
    ANDROID_BOOKMARK(false),
    HEADER(false, true);

    public final boolean selectable;
    public final boolean special;

    BookmarkItemType(boolean selectable) {
        this(selectable, false);
    }

    BookmarkItemType(boolean selectable, boolean special) {
        this.selectable = selectable;
        this.special = special;
    }
}
