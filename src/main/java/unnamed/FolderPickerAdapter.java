/*
 * Folder browser adapter for the picker that keeps the owning fragment and picks a layout resource
 * for each row type.
 */
package unnamed;

/** Adapter to display a hierarchy of bookmark folders. */
final class FolderPickerAdapter extends FolderBrowserAdapter {
    final BookmarkFolderPickerFragment owner;

    public FolderPickerAdapter(BookmarkFolderPickerFragment picker, BookmarkFolderRow bookmarksfolderrow) {
        super(picker, bookmarksfolderrow, null);
        owner = picker;
    }

    @Override
    protected final int getItemLayout(BrowserEntry entry) {
        BookmarkRow item = (BookmarkRow) entry;
        // Label rows, such as the create-folder row, fall through the switch and get 0.
        int resId = 0;
        switch (item.getType()) {
            case BrowserEntryType.ITEM:
                resId = R.string.glyph_android_bookmark_picker_item_4b0;
                break;
            case BrowserEntryType.FOLDER:
                BookmarkFolderRow folderRow = (BookmarkFolderRow) item;
                BookmarkFolder folder = (BookmarkFolder) folderRow.node;
                boolean special = BookmarkUtils.isSpecialFolder(folder);
                // Special folders get the same resource that BookmarkPickerItem uses for the
                // bookmarks bar type, and ordinary folders get the plain folder resource.
                resId = special ? R.string.glyph_bookmark_picker_item_4ac : R.string.glyph_bookmark_picker_item_4ae;
                break;
        }
        return resId;
    }
}
