/*
 * Base for bus events that carry the favorite node they concern.
 */
package unnamed;

public abstract class FavoriteEvent {
    public final FavoriteNode favorite;

    public FavoriteEvent(FavoriteNode favorite) {
        this.favorite = favorite;
    }
}
