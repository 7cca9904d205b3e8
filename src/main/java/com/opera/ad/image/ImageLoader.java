/*
 * Starts an image fetch: wraps a URL and callback in an ImageRequest and queues it on
 * RequestQueue, which runs BitmapDownloader on a worker thread.
 */
package com.opera.ad.image;

import com.opera.ad.image.listener.ImageCallback;
import com.opera.ad.net.RequestQueue;
import com.opera.ad.util.Logger;

public class ImageLoader {
	private static ImageLoader instance;
	private static final String LOG_TAG = ImageLoader.class.getSimpleName();

	private ImageLoader() {
	}

	public static ImageLoader getInstance() {
		if (instance == null)
			instance = new ImageLoader();
		return instance;
	}

	private void dispatch(ImageRequest request) {
		Logger.debug(LOG_TAG, "Get picture: " + request.url);
		RequestQueue.getInstance().addImageRequest(request);
	}

	public void load(String url, ImageCallback listener) {
		// A sample size of 1 means the bitmap is decoded at full size.
		ImageRequest request = new ImageRequest(url,
				1,
				listener);
		dispatch(request);
	}


}
