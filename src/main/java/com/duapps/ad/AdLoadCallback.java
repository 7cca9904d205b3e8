/*
 * Handles a load result: an empty response is reported as no-ads with code "999", and otherwise
 * every item is reported as loaded. Items whose placement id is registered in the scheduler's
 * placementTypes map, and which pass the display and cache checks, are also saved through
 * AdStorage and announced to the optional listener.
 */
package com.duapps.ad;

import android.text.TextUtils;

import java.util.List;

/**
 * 加载广告
 */
public final class AdLoadCallback implements AdCallback2 {
	final AdScheduler scheduler;
	private AdLoadListener listener;

	public AdLoadCallback(AdScheduler adScheduler, AdLoadListener adLoadListener) {
		scheduler = adScheduler;
		listener = adLoadListener;
	}

	@Override
	public final void onStart() {
	}

	/**
	 * 广告加载成功的回调
	 */
	@Override
	public final void onSuccess(int resultCode, Object data) {
		// Assumes the success payload is an AdResponse; any other type throws ClassCastException.
		AdResponse response = (AdResponse) data;
		List<AdItem> items = response.items;
		int l = items.size();
		if (l == 0) {
			AdTracker.reportNoAds(scheduler.context, "999", response.requestId);
		} else if (l > 0) {
            for (int i = 0; i < l; i++) {
                AdItem item = items.get(i);
                String placementId = item.placementId;
                boolean isLate;
                if (!TextUtils.isEmpty(placementId)) {
                    // Holds the map's monitor for both the lookup and the save that follows.
                    synchronized (scheduler.placementTypes) {
                    	 //查看广告类型
                        isLate = scheduler.placementTypes.containsKey(placementId);
                        if (isLate) {
                            int type = scheduler.placementTypes.get(placementId);
                            int flag = AdScheduler.toFlag(type);
                            // An item is saved only if showFlag is 0, or if showFlag is 1 and the
                            // type is not 4. For example, type 4 gives flag 0, so an item with
                            // showFlag 1 is not cached.
                            boolean isDownload = item.showFlag == 0
                                    || (item.showFlag == 1 && 1 == flag);
                            if (item.cacheFlag == 1 && isDownload) {
								AdInfo info = new AdInfo(item);
								info.markFinished();
								info.position = type;
								AdStorage adStorage = new AdStorage(this.scheduler.context);
								String adPosition = item.positionName;
								adStorage.save(info);
								if (this.listener != null) {
									this.listener.onComplete();
								}
                            }
                        }
                    }
                } else {
                    isLate = false;
                }
                // Every item is reported, and isLate is true only when its placement id was
                // registered.
                AdInfo info = new AdInfo(item);
                AdTracker.reportAdLoad(scheduler.context, info, isLate);
            }
        }
	}

	@Override
	public final void onError(int resultCode, String msg) {
	}
}
