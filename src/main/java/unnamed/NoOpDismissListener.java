/*
 * Any dialog button only dismisses the dialog; which button was pressed makes no difference.
 */
package unnamed;

import android.content.DialogInterface;

final class NoOpDismissListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;

	NoOpDismissListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}

}
