/*
 * Click listener that forwards clicks on the expand button to ActionMenu.onExpandClick, which
 * passes them on to the callback.
 */
package unnamed;

import android.view.View;

final class ExpandButtonClickListener implements View.OnClickListener {

    private final ActionMenu actionMenu;

    ExpandButtonClickListener(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    public final void onClick(View view) {
        actionMenu.onExpandClick();
    }
}
