/*
 * Picker variant that inflates the standard folder picker layout and otherwise keeps the base id
 * lookup and root row.
 */
package unnamed;

public final class SimpleFolderPickerFragment extends BookmarkFolderPickerFragment {

    public SimpleFolderPickerFragment() {
        super(R.layout.bookmark_folder_picker);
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
