/*
 * Requests a new layout pass for the reader mode status view, and does nothing when the activity's
 * hierarchy has no such view.
 */
package unnamed;

import android.view.View;

final class RelayoutTask implements Runnable {

	final BrowserActivity activity;

	RelayoutTask(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		View view = activity.findViewById(R.id.reader_mode_status);
		if (view != null) {
			view.requestLayout();
		}
	}

}
