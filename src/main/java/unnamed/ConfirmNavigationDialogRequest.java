package unnamed;

import android.content.Context;

import com.opera.android.R;

/** A page asks before it is left (or reloaded): leave (reload) or stay. */
final class ConfirmNavigationDialogRequest extends JsDialogRequest {
    private final boolean reload;

    ConfirmNavigationDialogRequest(NavigationTarget target, String url, String message, boolean reload) {
        super(target, url, message);
        this.reload = reload;
    }

    @Override
    String getTitle(Context context) {
        return context.getString(reload ? R.string.js_dialog_reload_title : R.string.js_dialog_leave_title);
    }

    @Override
    public CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog dialog = (OperaDialog) super.createDialog(context, tab);
        dialog.setPositiveButton(reload ? R.string.js_dialog_reload : R.string.js_dialog_leave, this);
        dialog.setNegativeButton(R.string.js_dialog_stay, this);
        return dialog;
    }
}
