/*
 * Forwards a view click to a DialogInterface listener as (dialog, buttonId), but only while the
 * dialog is showing.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

final class DialogButtonClickListener implements View.OnClickListener {
    final OperaDialog dialog;
    private final DialogInterface.OnClickListener listener;
    private final int buttonId;

    public DialogButtonClickListener(OperaDialog dialog, int dialogButtonId, DialogInterface.OnClickListener dialogOnClickListener) {
        this.dialog = dialog;
        this.buttonId = dialogButtonId;
        this.listener = dialogOnClickListener;
    }

    @Override
    public final void onClick(View view) {
        // Clicks arriving after the dialog has closed are dropped.
        if (this.dialog.isShowing()) {
            this.listener.onClick(this.dialog, this.buttonId);
        }
    }
}
