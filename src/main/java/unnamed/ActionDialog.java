package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog with a title, a message and two buttons, all string resources (a title of 0 shows none).
 * The listener gets the button pressed (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE);
 * cancelling reports BUTTON_NEGATIVE.
 */
public class ActionDialog implements DialogRequest2 {
    private final int titleRes;
    private final int messageRes;
    private final int positiveRes;
    private final int negativeRes;
    private final DialogResultListener listener;

    public ActionDialog(int titleRes, int messageRes, int positiveRes, int negativeRes,
            DialogResultListener listener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
        this.negativeRes = negativeRes;
        this.listener = listener;
    }

    @Override
    public final CancelableDialog createDialog(Context context, Tab tab) {
        OperaDialog dialog = new OperaDialog(context);
        if (titleRes != 0) {
            dialog.setTitle(titleRes);
        }
        dialog.setMessage(messageRes);
        dialog.setCanceledOnTouchOutside(false);
        DialogInterface.OnClickListener clicks = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface d, int which) {
                listener.onResult(which);
                d.dismiss();
            }
        };
        dialog.setPositiveButton(positiveRes, clicks);
        dialog.setNegativeButton(negativeRes, clicks);
        return dialog;
    }

    @Override
    public final void onDismissed() {
        listener.onResult(DialogInterface.BUTTON_NEGATIVE);
    }
}
