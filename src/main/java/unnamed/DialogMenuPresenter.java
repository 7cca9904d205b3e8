/*
 * Presents menu entries in a MenuDialogFragment, building a new dialog on each show with this
 * presenter's title, anchor and context menu theme. The presenter registers itself as a dismiss
 * listener, so when the dialog closes, run drops the dialog and reports dismissal to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Shows menu entries in a dialog.
 */
public final class DialogMenuPresenter extends ContextMenuBase implements Runnable {

    private final View anchor;

    private final String title;

    private MenuDialogFragment dialog;

    public DialogMenuPresenter(List<MenuEntry> menuEntries,
                               MenuCallback2 menuDismissedCallback, String title) {
        super(menuEntries, menuDismissedCallback);
        anchor = null;
        this.title = title;
    }

    public DialogMenuPresenter(MenuSource menuSource,
                               View anchor, String title) {
        super(menuSource);
        this.anchor = anchor;
        this.title = title;
    }


    @Override
    public final void dismiss() {
        // Only valid between show and the dialog's dismissal, because run sets the field back to
        // null.
        dialog.dismiss();
    }

    @Override
    public final void show(Context context) {
        dialog = new MenuDialogFragment(items, callback);
        dialog.title = title;
        dialog.themeResId = R.style.ContextMenuDialog;
        dialog.dismissListeners.add(this);
        dialog.anchorView = anchor;
        dialog.requestShow(context);
    }

    @Override
    public final void run() {
        dialog = null;
        callback.onMenuDismissed(this);
    }
}
