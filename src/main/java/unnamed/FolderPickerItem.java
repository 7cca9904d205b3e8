/*
 * Lists entries for the folder picker, sorted with ItemComparator, giving a folder glyph to folder
 * entries and 0 to everything else.
 */
package unnamed;

final class FolderPickerItem extends FileListAdapter {
    final FolderPickerFragment fragment;

    public FolderPickerItem(FolderPickerFragment fragment, FolderEntry folderEntry) {
        super(fragment, folderEntry, ItemComparator.create(fragment.getResources()));
        this.fragment = fragment;
    }

    @Override
    public final int iconFor(ListItem2 listItem) {
        return ((FileEntry) listItem).isFolder() ? R.string.glyph_folder : 0;
    }
}
