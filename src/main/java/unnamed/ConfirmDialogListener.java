/*
 * The positive button confirms through BrowserActivity.onConfirmed, and any other button calls
 * noOp.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;

	ConfirmDialogListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			BrowserActivity.onConfirmed(activity);
		} else {
			BrowserActivity.noOp();
		}
		// Runs after either branch, so every button closes the dialog.
		dialogInterface.dismiss();
	}

}
