/*
 * Wraps a NativeFolder as a FavoriteFolder, passing title, URL, GUID, thumbnail path, flags and id
 * straight to the native folder. Subclasses such as FolderItem supply the view type, and
 * getNativeFolder gives package code the wrapped object.
 */
package unnamed;

import com.opera.android.favorites.NativeFolder;

import java.util.Date;

public class FolderBase extends FavoriteFolder {

    protected final NativeFolder folder;

    public FolderBase(NativeFolder folder) {
        super();
        this.folder = folder;
    }

    @Override
    public final String getTitle() {
        return folder.getTitle();
    }

    @Override
    public final void setTitle(String title) {
        folder.setTitle(title);
    }

    @Override
    public final String getUrl() {
        return folder.getUrl();
    }

    @Override
    public final String getSubtitle() {
        return folder.getGuid();
    }

    @Override
    public final String getDescription() {
        return folder.getThumbnailPath();
    }

    @Override
    public final boolean isDeletable() {
        return folder.canTransformToFolder();
    }

    @Override
    public final boolean isEditable() {
        return folder.canChangeParent();
    }

    @Override
    public final boolean isSynced() {
        return folder.canTakeMoreChildren();
    }

    @Override
    public final long getId() {
        return folder.getId();
    }

    final NativeFolder getNativeFolder() {
        return folder;
    }

    @Override
    public final boolean isExpanded() {
        return folder.canChangeTitle();
    }
    @Override
    public final Date getDate() {
        // The Date constructor treats getLastModified as epoch milliseconds. A new Date is built
        // on every call, so callers can change it without affecting the folder.
        return new Date(folder.getLastModified());
    }
}
