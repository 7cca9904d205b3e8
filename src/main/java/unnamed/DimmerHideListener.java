/*
 * Dimmer listener that restores the browser activity's focus when onDimmed fires; the byte
 * constructor argument is ignored.
 */
package unnamed;

import com.opera.android.Dimmer;

final class DimmerHideListener implements DimmerListener {
	final BrowserActivity activity;

	private DimmerHideListener(BrowserActivity activity) {
		this.activity = activity;
	}

	DimmerHideListener(BrowserActivity activity, byte b) {
		this(activity);
	}

	@Override public final void onDimmed(Dimmer dimmer) {
		activity.restoreFocus();
	}
}
