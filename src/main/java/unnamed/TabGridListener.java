/*
 * Receives group, child and favorite events re-broadcast by TabGridAdapter.
 */
package unnamed;

public interface TabGridListener {
    void onUpdate();
    void onItemChanged(FavoriteNode item);
    void onItemEvent(FavoriteNode item, int event);
    void onGroupChanged(FavoriteFolder group);
}
