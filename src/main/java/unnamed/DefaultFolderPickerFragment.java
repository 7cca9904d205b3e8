/*
 * Folder picker over files that adds a toolbar button for opening a default storage folder.
 * buildActions puts that button ahead of the inherited ones when external storage is reported or a
 * default folder resolves. onActionSelected handles the button's id and passes every other id to
 * the superclass.
 */
package unnamed;

import java.io.File;
import java.util.List;

public abstract class DefaultFolderPickerFragment
        extends FileListFragment<FileEntry, FolderEntry> {

    public abstract boolean hasExternalStorage();

    private File defaultFolder;

    private boolean defaultFolderResolved;

    @Override
    public List<ToolbarAction> buildActions() {
        List<ToolbarAction> list = super.buildActions();
        boolean canUseDefaults = hasExternalStorage() || getDefaultFolder() != null;
        if (canUseDefaults) {
            // Insert the default folder button first
            list.add(0, ToolbarAction.of(R.string.glyph_default_folder_picker_fragment_485, R.id.default_folder_picker_action));
        }
        return list;
    }

    @Override
    public void onActionSelected(int id) {
        if (id == R.id.default_folder_picker_action) {
            // Open the default folder
            selectFolder(FileEntry.folderFromFile(getDefaultFolder()));
        } else {
            super.onActionSelected(id);
        }
    }

    /**
     * The folder is resolved once and cached, including a null result; the flag, not a null check,
     * keeps a null folder from being looked up again.
     */
    protected final File getDefaultFolder() {
        if (!defaultFolderResolved) {
            defaultFolder = FileUtils2.getStorageDir(AppContext.getContext());
            defaultFolderResolved = true;
        }
        return defaultFolder;
    }

}
