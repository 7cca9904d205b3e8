package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.R;

/**
 * A dialog that a page's script asks for (alert, confirm, prompt, leaving the page), shown by the
 * tab's queue of dialogs. The answer goes back to the script through its target; closing the
 * dialog without an answer cancels.
 */
abstract class JsDialogRequest implements DialogRequest2, DialogInterface.OnClickListener {
    final NavigationTarget target;
    final String url;
    final String message;
    private boolean answered;

    JsDialogRequest(NavigationTarget target, String url, String message) {
        this.target = target;
        this.url = url;
        this.message = message;
    }

    /** The title names the page's site, as the answer comes from the page and not from the app. */
    String getTitle(Context context) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return context.getString(R.string.js_dialog_title, TextUtils.isEmpty(host) ? url : host);
    }

    /** What the dialog sends back when its positive button is pressed. */
    String getValue() {
        return null;
    }

    @Override
    public CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog dialog = new OperaDialog(context);
        dialog.setTitle(getTitle(context));
        dialog.setMessage(message);
        dialog.setPositiveButton(android.R.string.ok, this);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        answered = true;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            target.onSubmit(getValue());
        } else {
            target.onCancel();
        }
        dialog.dismiss();
    }

    @Override
    public final void onDismissed() {
        if (!answered) {
            answered = true;
            target.onCancel();
        }
    }
}
