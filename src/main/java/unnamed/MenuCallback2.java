/*
 * Receives menu item clicks by id, and notice that a presenter was dismissed.
 */
package unnamed;

public interface MenuCallback2 {

    void onMenuDismissed(MenuPresenter menuPresenter);

    boolean onItemClicked(int id);
}
