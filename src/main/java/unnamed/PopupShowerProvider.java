/*
 * Fetches the PopupShower that the context provides as a named system service, cast from Object.
 */
package unnamed;

import android.content.Context;

public final class PopupShowerProvider {
	public static PopupShower getPopupShower(Context context) {
		return (PopupShower) context.getSystemService(
				"com.opera.android.ui.POPUP_SHOWER_SERVICE");
	}
}
