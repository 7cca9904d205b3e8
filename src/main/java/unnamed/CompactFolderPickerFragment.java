/*
 * Picker variant that inflates the compact folder picker layout and otherwise keeps the base id
 * lookup and root row.
 */
package unnamed;

public final class CompactFolderPickerFragment extends BookmarkFolderPickerFragment {

    public CompactFolderPickerFragment() {
        super(R.layout.bookmark_folder_picker_compact);
    }

    @Override
    protected final BrowserFolder nodeForId(String str) {
        return super.rowForId(str);
    }

    @Override
    protected final BrowserFolder rootNode() {
        return super.createRootRow();
    }
}
