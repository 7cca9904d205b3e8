/*
 * FavoriteEvent subclass that only passes the given favorite to its parent constructor.
 */
package unnamed;

public class DefaultFavoriteItem extends FavoriteEvent {
    public DefaultFavoriteItem(FavoriteNode favorite) {
        super(favorite);
    }
}
