/*
 * Carries an action mode callback, the ActionMode once one is set, and a flag marked when the menu
 * is cleared.
 */
package unnamed;

import android.view.ActionMode;

public final class ActionModeHolder {

    public final ActionMode.Callback callback;

    public ActionMode actionMode;

    public boolean finishing;

    public ActionModeHolder(ActionMode.Callback callback) {
        this.callback = callback;
    }
}
