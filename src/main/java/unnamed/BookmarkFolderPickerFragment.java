/*
 * Folder picker screen built on FolderBrowserFragment that maps the browser's string ids, root
 * requests and new-folder requests onto rows of the shared BookmarkStore. newPicker chooses the
 * compact or simple subclass from bit 2 of the view type and passes the selected folder's id, as a
 * string, to setupInstance. While the view exists, a PickerModelObserver is registered on the
 * store so that store changes can reload or leave the current folder. onCreateView adds it and
 * onDestroyView removes it, so the two calls must stay paired.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.bookmarks.SimpleBookmarkFolder;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;

/** Fragment offering an interface to browse bookmarks folders and create new ones. */
public abstract class BookmarkFolderPickerFragment extends FolderBrowserFragment {
    /** Sets up a new picker UI for the specified bookmark folder. */
    public static BookmarkFolderPickerFragment newPicker(BookmarkFolder selection) {
        // Defaults to the choose-folder title and view type 2, which selects the compact layout.
        return newPicker(selection, R.string.bookmarks_folder_picker_choose, 2);
    }

    /** Sets up a new picker UI for the specified bookmark folder. */
    public static BookmarkFolderPickerFragment newPicker(BookmarkFolder selection, int titleId, int viewType) {
        // Only bit 2 matters: view type 2 or 3 gives the compact picker, and 0 or 1 gives the
        // simple one.
        boolean compact = (viewType & 2) == 2;
        // Folder ids travel as decimal strings, and rowForId parses them back with Long.valueOf; a
        // null selection passes a null id.
        String selectedId = selection != null ? String.valueOf(selection.getId()) : null;
        BookmarkFolderPickerFragment picker = compact ? new CompactFolderPickerFragment() : new SimpleFolderPickerFragment();
        return setupInstance(picker, selectedId, titleId, null);
    }

    private final BookmarkStore bookmarks = AppContext.getSharedState();
    private final PickerModelObserver modelObserver = new PickerModelObserver(this, (byte) 0);

    /**
     * Creates an instance of {@code BookmarkFolderPickerFragment}.
     *
     * @param layoutId ID of the layout resource to set up the UI with.
     */
    protected BookmarkFolderPickerFragment(int layoutId) {
        setContentLayout(layoutId);
    }

    protected final BookmarkFolderRow rowForId(String id) {
        // Throws NumberFormatException for an id that is not numeric.
        long folderId = Long.valueOf(id);
        BookmarkFolder folder = (BookmarkFolder) bookmarks.findById(folderId);
        if (folder != null) {
            return BookmarkRow.create(folder, bookmarks, true);
        } else {
            // An id that is no longer in the store still yields a row: an untitled placeholder
            // folder with that id, which cannot be selected.
            folder = SimpleBookmarkFolder.create(folderId, "", false);
            return BookmarkRow.create(folder, bookmarks, false);
        }
    }

    protected final BookmarkFolderRow rowForNewFolder(String name, BookmarkFolderRow parent) {
        BookmarkFolder baseFolder = (BookmarkFolder) parent.node;
        boolean exists = bookmarks.findById(baseFolder.getId()) != null;
        if (!exists) {
            // The parent no longer exists in the store, so resolve a replacement from its stored path.
            ChildSource childSource = parent.childSource;
            baseFolder = childSource.resolve(bookmarks);
        }
        // The store's resolveFolder receives the new named folder and the chosen base folder, and
        // the folder it returns becomes a selectable row.
        BookmarkFolder newFolder = bookmarks.resolveFolder(SimpleBookmarkFolder.createFolder(name), baseFolder);
        return BookmarkRow.create(newFolder, bookmarks, true);
    }

    protected final FolderBrowserAdapter createAdapter(BookmarkFolderRow positive) {
        return new FolderPickerAdapter(this, positive);
    }

    @Override
    protected FolderBrowserAdapter onCreateAdapter(BrowserFolder row) {
        BookmarkFolderRow folder = (BookmarkFolderRow) row;
        return createAdapter(folder);
    }

    @Override
    protected BrowserFolder onCreateFolder(String str, BrowserFolder parent) {
        return rowForNewFolder(str, (BookmarkFolderRow) parent);
    }

    @Override
    protected final String getNewFolderTitle() {
        return getString(R.string.bookmarks_new_folder_title);
    }

    /**
     * Any non-empty string is accepted; an empty or null name is rejected.
     */
    @Override
    protected final boolean isValidName(String title) {
        return !TextUtils.isEmpty(title);
    }

    @Override
    protected BrowserFolder nodeForId(String str) {
        return rowForId(str);
    }

    @Override
    protected BrowserFolder rootNode() {
        return createRootRow();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Registered here and removed in onDestroyView, so the observer is attached only while the
        // view exists.
        bookmarks.addListener(modelObserver);

        LayoutDirectionLinearLayout layout = (LayoutDirectionLinearLayout) root.findViewById(R.id.folder_browser_bar);
        layout.setStyleType(getResources().getDimensionPixelSize(R.dimen.folder_browser_bar_padding));
        return root;
    }

    public void onDestroyView() {
        bookmarks.removeListener(modelObserver);
        super.onDestroyView();
    }

    /** Whether the row's folder is still in the store. */
    final boolean isNodeValid(BookmarkFolderRow row) {
        return bookmarks.findById(((BookmarkFolder) row.node).getId()) != null;
    }

    protected final BookmarkFolderRow createRootRow() {
        return BookmarkRow.create(bookmarks.getRoot(), bookmarks, true);
    }
}
