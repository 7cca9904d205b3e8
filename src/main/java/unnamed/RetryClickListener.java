/*
 * Handles the retry button. It clears its own listener first so that repeated taps do nothing,
 * then passes ResumeUpgradeTask to hideViews.
 */
package unnamed;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	private final UpgradeFragment fragment;

	RetryClickListener(UpgradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		v.setOnClickListener(null);
		fragment.progressView.hideViews(new ResumeUpgradeTask(fragment));
	}

}
