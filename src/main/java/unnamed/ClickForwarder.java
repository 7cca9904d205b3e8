/*
 * Sends button clicks to its menu item's showMenu, ignoring them until the item is bound to a
 * view.
 */
package unnamed;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
    public MenuActionItem item;

    @Override
    public final void onClick(View view) {
        if ((this.item.itemView == null)) {
            return;
        }

        this.item.showMenu();
    }

}
