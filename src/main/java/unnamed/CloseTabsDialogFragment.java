/*
 * Shows a confirmation dialog for closing all tabs. One listener serves both buttons, and only the
 * positive button calls enter on the controller that the creator stored in tabModel before showing
 * the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public final class CloseTabsDialogFragment extends ListenableDialogFragment {
    /**
     * TabGalleryMenuListener assigns this before requestShow; the positive button dereferences it.
     */
    TabGalleryController2 tabModel;

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    tabModel.enter();
                }
                // Both buttons dismiss, so cancel needs no branch of its own.
                dialog.dismiss();
            }
        };

        OperaDialog dialog = new OperaDialog(getActivity());
        dialog.setMessage(R.string.tab_overflow_close_all_message);
        dialog.setPositiveButton(R.string.tab_overflow_close_all, listener);
        dialog.setNegativeButton(R.string.dialog_cancel, listener);
        return dialog;
    }
}
