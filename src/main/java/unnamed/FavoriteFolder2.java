/*
 * Folder node that wraps a native folder and always reports itself as pinned. After each child is
 * added or removed, it notifies its listeners with itself as the source.
 */
package unnamed;

import com.opera.android.favorites.NativeFolder;

public final class FavoriteFolder2 extends FolderBase {
    public FavoriteFolder2(NativeFolder nf) {
        super(nf);
    }

    @Override
    public final void addChild(FavoriteNode favorite) {
        super.addChild(favorite);
        // Listeners are notified only after the base class has updated the children, so they see
        // the new state.
        notifyListeners(this, FavoriteEvents.CHILD_ADDED);
    }

    @Override
    public final void removeChild(FavoriteNode favorite) {
        super.removeChild(favorite);
        notifyListeners(this, FavoriteEvents.CHILD_REMOVED);
    }

    @Override
    public final boolean isPinned() {
        return true;
    }
}
