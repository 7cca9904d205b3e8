/*
 * Receives refresh requests; MenuItemListener calls it for the reload item.
 */
package unnamed;

public interface RefreshListener {
    void onRefreshRequested();
}
