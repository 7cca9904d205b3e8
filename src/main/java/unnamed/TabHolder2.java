/*
 * Holds a single favorite node reference fixed at construction.
 */
package unnamed;

public class TabHolder2 {
    public final FavoriteNode tab;

    public TabHolder2(FavoriteNode tab) {
        this.tab = tab;
    }
}
