/*
 * Pairs a bookmark folder with an optional Parcelable. Equality and hash depend only on the
 * folder, so two wrappers with different parcelables are equal.
 */
package unnamed;

import android.os.Parcelable;

public final class FolderWrapper {
    public final BookmarkFolder folder;
    public Parcelable parcelable;

    FolderWrapper(BookmarkFolder bookmarkfolder) {
        folder = bookmarkfolder;
    }

    public static FolderWrapper create(BookmarkFolder folder) {
        return new FolderWrapper(folder);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof FolderWrapper) {
            obj = (FolderWrapper)obj;
            if (folder.equals(((FolderWrapper) (obj)).folder)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return folder.hashCode();
    }
}
