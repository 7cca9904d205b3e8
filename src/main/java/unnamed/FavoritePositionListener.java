/*
 * Told by FavoriteNode.setPosition when a node's position value actually changes.
 */
package unnamed;

public interface FavoritePositionListener {
    void onPositionChanged(FavoriteNode favorite, int position);
}
