/*
 * A concrete folder node whose view type is fixed when it is built, and which always reports
 * itself visible because enabled is only ever true.
 */
package unnamed;

import com.opera.android.favorites.NativeFolder;

public class FolderItem extends FolderBase {

    private final FavoriteViewType viewType2;
    private final boolean enabled;

    public FolderItem(final NativeFolder folder, final FavoriteViewType viewType) {
        super(folder);
        this.viewType2 = viewType;
        this.enabled = true;
    }

    @Override
    public final FavoriteViewType getViewType() {
        return viewType2;
    }
    @Override
    public final boolean isVisible() {
        return enabled;
    }
}
