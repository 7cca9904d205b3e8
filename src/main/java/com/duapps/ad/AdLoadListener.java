package com.duapps.ad;

/**
 * 广告加载回调
 *
 */
public interface AdLoadListener  {
	/**
	 * 一个广告缓存完成
	 */
	void onComplete();

	/**
	 * 广告被点击
	 */
	default void onAdClick() {
	}

	/**
	 * 广告加载出错
	 */
	default void onAdError(BaseAdLoader<?> loader, AdError error) {
	}
}
