/*
 * When applied, asks the activity to update its progress bar color; the view passed in does not
 * affect the result.
 */
package unnamed;

import android.view.View;

final class ToolbarClickHandler extends WeakViewAction {

	final BrowserActivity activity;

	ToolbarClickHandler(BrowserActivity activity, View view) {
		super(view);
		this.activity = activity;
	}

	@Override
	public final void applyToView(View v) {
		this.activity.updateProgressBarColor();
	}
}
