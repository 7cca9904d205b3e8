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
        // Entry types other than ITEM and FOLDER fall through to layout 0.
        BookmarkRow item = (BookmarkRow) entry;
        int resId = 0;
        switch (item.getType()) {
            case BrowserEntryType.ITEM:
                resId = 2131362992;
                break;
            case BrowserEntryType.FOLDER:
                BookmarkFolderRow folderRow = (BookmarkFolderRow) item;
                BookmarkFolder folder = (BookmarkFolder) folderRow.node;
                // Special folders get the bookmarks-bar layout, the same one BookmarkPickerItem
                // uses for BOOKMARKS_BAR_FOLDER.
                boolean special = BookmarkUtils.isSpecialFolder(folder);
                resId = special ? 2131362988 : 2131362990;
                break;
        }
        return resId;
    }
}
