/*
 * Fetches the SheetQueue that the context provides as a named system service, cast from Object.
 */
package unnamed;

import android.content.Context;

public final class SheetQueueProvider {
	public static SheetQueue getSheetQueue(Context context) {
		return (SheetQueue) context.getSystemService(
				"com.opera.android.ui.SHEET_QUEUE_SERVICE");
	}
}
