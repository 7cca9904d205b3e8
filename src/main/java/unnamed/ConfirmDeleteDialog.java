/*
 * Asks the user to confirm deleting count items and runs onConfirm when OK is pressed. count
 * survives recreation through the saved state bundle.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ConfirmDeleteDialog extends ListenableDialogFragment
{

    private int count;
    Runnable onConfirm;

    public ConfirmDeleteDialog()
    {
    }

    /**
     * The callback is held in a field, not arguments, so it is lost if the fragment is recreated;
     * the count is kept in the saved instance state.
     */
    static ConfirmDeleteDialog newInstance(Runnable runnable, int i)
    {
        ConfirmDeleteDialog confirmdeletedialog = new ConfirmDeleteDialog();
        confirmdeletedialog.onConfirm = runnable;
        confirmdeletedialog.count = i;
        return confirmdeletedialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle)
    {
        if (bundle != null)
        {
            // The field's current value is the default, so a bundle without the key keeps the
            // count set by newInstance.
            count = bundle.getInt("count", count);
        }
        // One listener serves both buttons and tells them apart by the button id.
        ButtonListener buttonlistener = new ButtonListener();
        Context context = getActivity();
        OperaDialog messagedialog = new OperaDialog(context);
        messagedialog.setMessage(context.getResources().getString(R.string.confirm_delete_message, new Object[] {
            Integer.valueOf(count)
        }));
        messagedialog.setPositiveButton(R.string.ok_button_label, buttonlistener);
        messagedialog.setNegativeButton(R.string.cancel_button_label, buttonlistener);
        return messagedialog;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putInt("count", count);
    }

    private final class ButtonListener implements DialogInterface.OnClickListener
    {

    	@Override
        public final void onClick(DialogInterface dialoginterface, int i)
        {
            // After recreation onConfirm is null, so OK then only dismisses.
            dialoginterface.dismiss();
            // The dialog is dismissed for both buttons.
            if (i == DialogInterface.BUTTON_POSITIVE && onConfirm != null)
            {
                (onConfirm).run();
            }
        }
    }

}
