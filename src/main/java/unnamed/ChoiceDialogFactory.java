/*
 * Builds a two-button message dialog from resource ids and reports the user's choice to a
 * ChoiceListener. A button click maps to POSITIVE or NEGATIVE and dismisses the dialog. The
 * onDismissed hook reports CANCEL.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

public class ChoiceDialogFactory implements DialogRequest2 {
    public final ChoiceListener callback;
    private final int titleRes;
    private final int messageRes;
    private final int positiveRes;
    private final int negativeRes;

    public ChoiceDialogFactory(int dialogTitle, int dialogMessage, int positiveButton,
            int secondaryButton, ChoiceListener callback) {
        this.titleRes = dialogTitle;
        this.messageRes = dialogMessage;
        this.positiveRes = positiveButton;
        this.negativeRes = secondaryButton;
        this.callback = callback;
    }

    @Override
    public final CancelableDialog createDialog(Context ctx, Tab tab) {
        OperaDialog dialog = new OperaDialog(ctx);
        // A title id of 0 leaves the dialog without a title, while the message is always set.
        if (titleRes != 0) dialog.setTitle(titleRes);
        dialog.setMessage(messageRes);
        // Touching outside the dialog doesn't close it, so only the buttons or a cancel end the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dlgface, int which) {
                // Any button other than the positive one, the negative included, reports NEGATIVE.
                callback.onChoice(which == DialogInterface.BUTTON_POSITIVE
                        ? DialogChoice.POSITIVE : DialogChoice.NEGATIVE);
                dlgface.dismiss();
            }
        };
        dialog.setPositiveButton(positiveRes, listener);
        dialog.setNegativeButton(negativeRes, listener);
        return dialog;
    }

    @Override
    public final void onDismissed() {
        callback.onChoice(DialogChoice.CANCEL);
    }
}
