/*
 * Shows entries as an action mode by posting a holder with a fresh callback to the EventBus.
 * clearActionMode marks that holder finishing, drops it and reports dismissal.
 */
package unnamed;

import android.content.Context;
import android.view.ActionMode;

/**
 * A menu shown as an action mode.
 */
public final class ActionModeMenu extends ContextMenuBase {

    protected ActionModeHolder actionModeHolder;

    public ActionModeMenu(MenuSource menuSource) {
        super(menuSource);
    }

    final void clearActionMode() {
        // The null check means that when dismiss and onDestroyActionMode both clear, dismissal is
        // reported only once.
        if (actionModeHolder != null) {
            actionModeHolder.finishing = true;
            actionModeHolder = null;
            callback.onMenuDismissed(this);
        }
    }

    @Override
    public final void dismiss() {
        // Needs a holder from show; the ActionMode inside it may still be unset.
        ActionMode actionMode = actionModeHolder.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        clearActionMode();
    }

    @Override
    public final void show(Context context) {
        actionModeHolder = new ActionModeHolder(new ActionModeCallback(this));
        EventBus.post(actionModeHolder);
    }
}
