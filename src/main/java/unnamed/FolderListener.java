/*
 * Told by a folder after a child is added, removed or moved.
 */
package unnamed;

public interface FolderListener {
    void onChildAdded(FavoriteNode favorite);

    void onChildRemoved(FavoriteNode favorite);

    void onChildrenMoved();
}
