package unnamed;

import android.content.res.Resources;

/**
 * Titles of folders that the app names itself (stored under a key such as "reading_list"): such a
 * folder shows its localized title, any other folder its own name.
 */
abstract class FolderTitleProvider {
    /** Makes a readable name of a key, e.g. "reading_list" gives "Reading list". */
    public abstract String formatFolderName(String name);

    /** The localized title for a key, or null when the name is not a key. */
    protected abstract String getLocalizedTitle(String name, Resources resources);

    public final String getTitle(String name, Resources resources) {
        if (name == null) {
            return null;
        }
        String localized = getLocalizedTitle(name, resources);
        return localized != null ? localized : name;
    }
}
