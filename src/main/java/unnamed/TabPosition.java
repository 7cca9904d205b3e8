/*
 * Pairs a favorite node with an integer position; both fields are final.
 */
package unnamed;

public final class TabPosition {
    public final FavoriteNode tab;
    public final int position;

    public TabPosition(FavoriteNode tab, int position) {
        this.tab = tab;
        this.position = position;
    }
}
