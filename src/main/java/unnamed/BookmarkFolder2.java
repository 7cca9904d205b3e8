/*
 * Folder node that hands its native folder straight to FolderBase, adding nothing else.
 */
package unnamed;

import com.opera.android.favorites.NativeFolder;

public final class BookmarkFolder2 extends FolderBase {
    public BookmarkFolder2(final NativeFolder favorite) {
        super(favorite);
    }
}
