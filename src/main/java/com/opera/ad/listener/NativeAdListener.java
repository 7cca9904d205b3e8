package com.opera.ad.listener;

import com.opera.ad.NativeAd;

/**
 * Interface definition for callback when native ad shown or clicked,
 */
public interface NativeAdListener {
	/**
	 * Called when an {@link NativeAd} has opened.
	 *
	 * @param ad Entity of the ad shown.
	 */
	public void onAdShown(NativeAd ad);

	/**
	 * Called when an {@link NativeAd} has been clicked.
	 * @param ad Entity of the ad clicked.
     *
     */
	public void onAdClicked(NativeAd ad);
}
