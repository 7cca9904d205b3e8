/*
 * Any button of the dialog ends the whole process with exit status 0, without dismissing the
 * dialog first.
 */
package unnamed;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {

	final BrowserActivity activity;

	ExitAppListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		System.exit(0);
	}

}
