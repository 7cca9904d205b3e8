/*
 * Receives a node together with the event code that describes how it changed.
 */
package unnamed;

public interface FavoriteChangeListener {
    void onFavoriteChanged(FavoriteNode favorite, int type);
}
