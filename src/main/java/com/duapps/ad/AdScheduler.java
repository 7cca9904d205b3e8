/*
 * Process-wide scheduler that holds the registered placement types. refreshAds compares the time
 * since the last refresh with the configured interval. Once that interval has passed and the
 * network is up, it resets the timer and requests ads through a callback that ignores the result.
 */
package com.duapps.ad;

import android.content.Context;

import java.util.HashMap;

public class AdScheduler {
	private static final String TAG = AdScheduler.class.getSimpleName();
	private static AdScheduler instance = null;
	public Context context;
	public HashMap<String, Integer> placementTypes;
	private AdStorage adStorage;
	private EmptyAdCallback emptyCallback;

	/**
	 * Type 4 maps to flag 0 and every other type maps to 1; AdLoadCallback uses this flag to
	 * decide caching.
	 */
	public static int toFlag(int displayInWhere) {
		return displayInWhere == 4 ? 0 : 1;
	}

	private AdScheduler(Context c) {
		placementTypes = new HashMap<>();
		emptyCallback = new EmptyAdCallback(this);
		context = c;
		adStorage = new AdStorage(c);
	}

	public static AdScheduler getInstance(Context c) {
		if (instance == null)
			synchronized (AdScheduler.class) {
				if (instance == null) {
					// Keeps the application context so the singleton does not hold an Activity.
					instance = new AdScheduler(c.getApplicationContext());
				}
			}
		return instance;
	}

	public final void refreshAds() {
		long interval = AppUtils.getRefreshInterval(context);
		if (interval != 0L) {
			long start = AppUtils.getLastRefreshTime(context);
			long elapsed = System.currentTimeMillis() - start;
			long remaining;
			// -1 when the clock went back, 0 when the interval has passed
			if (elapsed < 0L) {
				remaining = -1L;
			} else if (elapsed <= interval) {
				// For example, an interval of 60000 and an elapsed time of 60000 give 0, so the
				// refresh also fires exactly at the boundary.
				remaining = interval - elapsed;
			} else {
				remaining = 0L;
			}
			if (remaining == -1L) {
				AppUtils.resetRefreshTime(context);
			} else if (remaining == 0L && CodecUtils.isNetworkAvailable(context)) {
				AppUtils.resetRefreshTime(context);
				for (int type : AdPrefs.getPrefs(context).getPlacementTypes()) {
					AdRequester.getInstance(context).loadAd(type, emptyCallback, null, 0);
					break;
				}
			}
		}
	}
}
