/*
 * Shows or hides the browser chrome when the browser fragment's flag changes. True hides the
 * action bar background, collapses the top toolbar to zero height and shows the overlay; false
 * reverses each of these. The state then goes to the start page controller and its pages.
 */
package unnamed;

import android.view.View;

import com.opera.android.bar.ActionBar;
import com.opera.android.bar.TopToolbarContainer;

final class ChromeVisibilityListener implements FlagListener {

	final BrowserActivity activity;

	ChromeVisibilityListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChanged(boolean state) {
		ActionBar actionBar = activity.actionBar;
		boolean flag2 = !state;

		actionBar.backgroundView.setVisibility(flag2 ? View.VISIBLE : View.GONE);

		TopToolbarContainer topToolbar = activity.topToolbar;

		if (!state) {
			topToolbar.refreshHeight();
		} else {
			topToolbar.setToolbarHeight(0);
		}

		activity.overlayView.setVisibility(!state ? View.GONE : View.VISIBLE);
		if (!state) {
			// Auto reader mode and the activity's chrome-shown hook run only when the chrome comes
			// back.
			AutoReaderModeController.activate(true);
			BrowserActivity.onChromeShown(activity);
		}

		StartPageController controller = activity.startPage.controller;
		controller.visible = state;

		for (StartPageEntry page : controller.pagerAdapter.items) {
			// Pages whose fragment has not been created yet are skipped.
			if (page.fragment != null) {
				page.fragment.setAtTop(state);
			}
		}

	}

}
