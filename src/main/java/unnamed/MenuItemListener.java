/*
 * Maps a menu item id to an action. Reload calls the RefreshListener, the two close-all ids post a
 * TabsClosedEvent with PRIMARY or SECONDARY, and any other id posts a BlankEvent. onItemClick
 * returns true for every id, and onDismiss and setController do nothing.
 */
package unnamed;

public final class MenuItemListener implements MenuCallback {
    private RefreshListener listener;

    public MenuItemListener(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
    }

    public final void setController(MenuItemController controller) {
    }

    public final boolean onItemClick(int id) {
        switch(id) {
            case R.string.menu_item_reload:
                this.listener.onRefreshRequested();
                break;
            case R.string.menu_close_all_tabs:
                EventBus.post(new TabsClosedEvent(TabsCloseType.PRIMARY));
                break;
            case R.string.menu_close_all_private_tabs:
                EventBus.post(new TabsClosedEvent(TabsCloseType.SECONDARY));
                break;
            default:
                EventBus.post(new BlankEvent());
        }

        return true;
    }
}
