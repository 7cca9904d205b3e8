package unnamed;

import android.view.View;

/**
 * Forwards expand clicks to ActionMenu.onExpandClick.
 */
final class ExpandClickListener3 implements View.OnClickListener {

    private final ActionMenu actionMenu;

    ExpandClickListener3(ActionMenu actionMenu) {
        this.actionMenu = actionMenu;
    }

    @Override
    public final void onClick(View view) {
        actionMenu.onExpandClick();
    }
}
