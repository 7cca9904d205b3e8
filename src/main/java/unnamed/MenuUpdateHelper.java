package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Menu entry that helps to update the app from the Play Store.
 */
public final class MenuUpdateHelper {

	/** Forces isEnabled() to return true. */
	public static boolean enabled;

	private static String urlEncode(String s) {
		try {
			// UTF-8 is always supported, so the null return below is not reached.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// can never happen in Java
		}
		return null;
	}

	public static boolean isEnabled() {
		if (enabled) {
			return true;
		}

		UpdateEntry updateEntry = (UpdateEntry) UpdateInfoStore.getInstance().getInfo();
		// Needs bit 0 of the entry type set and the Play Store installed. The enabled field
		// bypasses both checks.
		return (updateEntry.type & 1) != 0 && PlayStore.isPlayStoreInstalled();
	}

	/**
	 * Opens this app's page in the Play Store.
	 */
	public static void sendMenuUpdateInfo() {
		if (PlayStore.isPlayStoreInstalled()) {
			String referrer = "utm_source=exampleapp&utm_medium=menuupdateinfo&utm_campaign=menuupdateinfo";
			Context context = AppContext.getContext();
			// The whole referrer is encoded, so its & and = stay inside one parameter value.
			PlayStore.openPlayStorePage(context, context.getPackageName(), urlEncode(referrer));
		}
	}
}
