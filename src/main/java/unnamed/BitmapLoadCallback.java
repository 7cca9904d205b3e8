/*
 * Once a bitmap is ready, adds a speed dial entry for the stored url and title. The bitmap is
 * rounded to a size-by-size square with the given corner radius and used as the entry's icon.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapLoadCallback extends SimpleCallback {

	final BrowserActivity activity;

	final float radius;
	final int size;
	final String title;
	final String url;

	BitmapLoadCallback(BrowserActivity activity, float radius, int size, String url, String title) {
		super();
		this.activity = activity;
		this.radius = radius;
		this.size = size;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void onBitmapReady(Bitmap bitmap, boolean flag) {
		Bitmap bitmap2 = null;
		// A null bitmap, or a null result from rounding, falls back to the plain speed dial entry
		// without an icon.
		if (bitmap != null) {
			bitmap2 = BitmapUtils2.roundCorners(radius, bitmap, size, size);
		}
		if (bitmap2 != null) {
			BrowserActivity.addSpeedDialWithIcon(activity, url, title, bitmap2);
		} else {
			activity.addSpeedDial(url, title);
		}
	}

}
