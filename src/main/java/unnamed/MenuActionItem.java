package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Adds popup menu capabilities to an action button.
 * When the user clicks on the button, a menu list of items is displayed as popup.
 */
public final class MenuActionItem extends ActionItem {
    final ActionMenuBuilder popup;
    MenuItemController menu;

    /**
     * Create a MenuActionItem with the specified click listener attached for the button.
     * Additionally a popup menu will be displayed when the user clicks on the button.
     * @param context Context for the popup menu
     * @param callback Callback for the popup menu items
     * @param clickListener The click listener for the button
     */
    MenuActionItem(Context context, MenuCallback callback, View.OnClickListener clickListener) {
        // The click listener is expected to call showMenu, as the one built by createMenuItem
        // does.
        super(clickListener);
        this.popup = new ActionMenuBuilder(context, new MenuListenerWrapper(this, callback));
    }

    /**
     * Dismisses an open menu as a side effect and reports whether one was open.
     */
    @Override
    public final boolean hasMenu() {

        if (this.menu != null) {
            this.menu.dismiss();

            return true;
        }


        return false;
    }

    /**
     * Shows the popup menu if not shown
     * or dismisses it if it's shown already.
     */
    public final void showMenu() {
        if (this.menu != null) {
            this.menu.dismiss();
        } else {
            this.popup.setAnchor(this.getButton(), Gravity.TOP | Gravity.END);
            this.popup.show();
        }

    }
}
