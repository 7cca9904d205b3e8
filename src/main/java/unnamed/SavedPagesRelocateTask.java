/*
 * Migration step that walks the tab model's current group and repoints each child, cast to
 * LocalSavedPage, at cacheDir plus its current file name. Both the Java and native paths change
 * through setFile, but no file is moved or copied.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Points each saved page at a file of the same name in the model's directory.
 */
public final class SavedPagesRelocateTask implements MigrationStep<MigrationInput> {
    private final TabModel manager;

    public SavedPagesRelocateTask() {
        this.manager = TabModel.getInstance();
    }

    @Override
    public final int run(final Context context, final MigrationInput migrationInput) {
        FavoriteFolder saved = this.manager.getCurrentGroup();
        int c;
        // A missing group counts as success, as does a finished loop.
        if (saved == null) {
            c = MigrationResult.SUCCESS;
        } else {

            for (int i = 0; i < saved.getChildCount(); i++) {
                LocalSavedPage item = (LocalSavedPage) saved.getChild(i);
                File f = new File(item.file.getPath());
                // Only the file name is kept, so /old/dir/a.obml16 becomes cacheDir/a.obml16.
                File up_file = new File(this.manager.cacheDir, f.getName());
                item.setFile(up_file);
            }

            c = MigrationResult.SUCCESS;
        }
        return c;
    }
}
