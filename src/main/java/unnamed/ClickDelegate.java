/*
 * A click turns the browser fragment's flag off, the same call BrowserFragmentAction makes when
 * the flag is on.
 */
package unnamed;

import android.view.View;

final class ClickDelegate implements View.OnClickListener {

	private final BrowserActivity activity;

	ClickDelegate(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.getBrowserFragment().setFlagEnabled(false);
	}

}
