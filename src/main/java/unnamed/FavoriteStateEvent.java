/*
 * Bus event posted by FavoriteNode.postVisibility, carrying the node and its expanded flag.
 */
package unnamed;

public class FavoriteStateEvent extends FavoriteEvent {
    public final boolean expanded;

    public FavoriteStateEvent(FavoriteNode folder, boolean expanded) {
        super(folder);
        this.expanded = expanded;
    }
}
