/*
 * Dimmer listener that closes and hides the activity's active menu when onDimmed fires; the byte
 * argument is ignored.
 */
package unnamed;

import com.opera.android.Dimmer;

final class DimmerShowListener implements DimmerListener {
	final BrowserActivity activity;

	private DimmerShowListener(BrowserActivity activity) {
		this.activity = activity;
	}

	DimmerShowListener(BrowserActivity activity, byte b) {
		this(activity);
	}

	@Override public final void onDimmed(Dimmer dimmer) {
		activity.closeMenuAndHide();
	}
}
