package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Moves saved page files into the current saved pages directory.
 */
public class MigrateSavedPagesTask implements MigrationStep<MigrationInput> {
    private static final String tag = MigrateSavedPagesTask.class.getSimpleName();

    @Override
    public final int run(final Context context, final MigrationInput migrationInput) {
        // Only plain files are moved; subdirectories stay behind.
        File src_dir = new File(AppContext.getDataDir(), "saved_pages");
        File src = FileUtils2.resolve(src_dir);
        File dst = TabModel.createDirectory(StoragePaths.getSavedPagesDir());

        File[] files = src.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    // When a rename fails, e.g. across storage volumes, the file is copied and
                    // the original removed.
                    moveFile(file, new File(dst, file.getName()));
                }
            }
        }

        return MigrationResult.SUCCESS;
    }

    private static boolean moveFile(final File from, final File to) {
        if (from.renameTo(to)) {
            return true;
        }
        if (!FileUtils2.copyFile(from, to)) {
            to.delete();
            return false;
        }
        return from.delete();
    }
}
