package unnamed;

/**
 * TabModel listener, for getting notified on updates
 */
public interface TabModelListener {
    void onTabAdded(FavoriteNode tab);
    void onTabMoved(FavoriteNode tab);
    void onTabClosed(FavoriteNode tab);
    void onTabUpdated(FavoriteNode tab);
}
