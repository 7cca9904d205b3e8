/*
 * Bridges an ActionModeMenu to the platform action mode. Its entries become menu items when the
 * mode is created. A click on a matching id goes to the menu's callback and ends the mode.
 * Destroying the mode clears the menu's state.
 */
package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

final class ActionModeCallback implements ActionMode.Callback {

    final ActionModeMenu menu;

    ActionModeCallback(ActionModeMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        for (MenuEntry menuEntry : menu.items) {
            if (menuEntry.id == id) {
                boolean result = menu.callback.onItemClicked(menuEntry.id);
                // Finishing the mode leads to onDestroyActionMode, so the menu's holder is cleared
                // after every handled click.
                mode.finish();
                return result;
            }
        }
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        for (MenuEntry menuEntry : this.menu.items) {
            menu.add(0, menuEntry.id, 0, menuEntry.titleRes);
        }

        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        menu.clearActionMode();
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
