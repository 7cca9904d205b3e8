/*
 * Receives a download's outcome; BitmapDownloader invokes both methods on the main thread.
 */
package com.opera.ad.image.listener;

import android.graphics.Bitmap;

public interface ImageCallback {
	void onLoaded(Bitmap bitmap);

	void onError(String message);

}
