package unnamed;

import android.content.Context;

/** A page's confirm: a message with OK and Cancel. */
final class NavigateWith extends JsDialogRequest {
    NavigateWith(NavigationTarget target, String url, String message) {
        super(target, url, message);
    }

    @Override
    public CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog dialog = (OperaDialog) super.createDialog(context, tab);
        dialog.setNegativeButton(android.R.string.cancel, this);
        return dialog;
    }
}
