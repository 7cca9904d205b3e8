/*
 * Picker entry of type ANDROID_BOOKMARK whose layout choice depends only on the compact flag given
 * at construction.
 */
package unnamed;

final class AndroidBookmarkPickerItem extends BookmarkPickerItem {
    private final boolean compact;

    private AndroidBookmarkPickerItem(BookmarkEntry entry, boolean compact) {
        super(entry, BookmarkItemType.ANDROID_BOOKMARK, (byte) 0);
        this.compact = compact;
    }

    AndroidBookmarkPickerItem(BookmarkEntry entry, boolean compact, byte pad) {
        this(entry, compact);
    }

    @Override
    protected final int getLayoutId() {
        // Compact mode uses the same resource that the base class picks for plain non-folder
        // items.
        return compact ? R.string.glyph_android_bookmark_picker_item_4b0 : R.string.glyph_android_bookmark_picker_item_4b1;
    }
}
