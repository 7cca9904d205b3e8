/*
 * Carries one image fetch from ImageLoader through RequestQueue to BitmapDownloader.
 */
package com.opera.ad.image;

import com.opera.ad.image.listener.ImageCallback;

public class ImageRequest {
	public int maxWidth;
	public int maxHeight;
	public boolean reuseCache = false;

	public String url;
	/**
	 * 0 makes BitmapDownloader derive a factor from maxWidth and maxHeight.
	 */
	public int sampleSize;
	public ImageCallback listener;

	public ImageRequest(String url, int sampleSize, ImageCallback listener) {
		this.url = url;
		this.sampleSize = sampleSize;
		this.listener = listener;
	}
}
