/*
 * Bus event posted by FavoriteFolder.postVisibility, naming the folder.
 */
package unnamed;

public class FolderChangedEvent {
    public final FavoriteFolder folder;

    public FolderChangedEvent(FavoriteFolder folder) {
        this.folder = folder;
    }
}
