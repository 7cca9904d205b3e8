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
}
