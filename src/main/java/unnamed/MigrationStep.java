package unnamed;

import android.content.Context;

/**
 * One step that moves data of an older version into the current stores. Returns one of the
 * MigrationResult codes.
 */
public interface MigrationStep<T extends MigrationInput> {
    int run(Context context, T input);
}
