/*
 * Callback for menu popups: item clicks, dismissal, and the controller it is given.
 */
package unnamed;

public interface MenuCallback extends DismissListener {
    boolean onItemClick(int itemId);

    void setController(MenuItemController menuItemController);
}
