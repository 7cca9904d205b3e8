/*
 * Relays clicks and errors to the owning loader's listener, read at each call; loaded-ad callbacks
 * do nothing.
 */
package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

final class LoaderDataCallback implements DuAdDataCallBack {
	final BaseAdLoader loader;

	LoaderDataCallback(BaseAdLoader baseAdLoader) {
		loader = baseAdLoader;
	}

	@Override
	public final void onAdLoaded(NativeAd NativeAd) {

	}

	@Override
	public final void onAdClick() {
		if (loader.adListener != null) {
			loader.adListener.onAdClick();
		}
	}

	@Override
	public final void onAdError(AdError adError) {
		// Errors stay silent unless setNotifyOnError(true) was called and a listener exists.
		if (loader.adListener != null && loader.notifyOnError) {
			loader.adListener.onAdError(loader, adError);
		}
	}
}
