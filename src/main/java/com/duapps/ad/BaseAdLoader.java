package com.duapps.ad;

import android.content.Context;

public class BaseAdLoader<T> {

	public long       createTime;
	protected Context context;
	protected int placementId;
	protected AdLoadListener  adListener;
	/**
	 * Built per instance and bound to this loader, so its callbacks read this loader's listener
	 * and error flag.
	 */
	protected DuAdDataCallBack dataCallback      = new LoaderDataCallback(this);
	public volatile boolean    isReady;
	public volatile boolean    isLoading;
	public volatile boolean    isPreloaded;
	public          int        adType;
	public          long       requestTime;
	public volatile boolean    isPaused;

	public String extraInfo;

	boolean notifyOnError;
	/** Set when the loader's last batch failed, and while its ads are wanted on the screen. */
	volatile boolean exhausted, active;

	public BaseAdLoader(Context context, int placementId, long createTime) {
		// An empty extraInfo is used when none is given, so extraInfo is never null through this
		// path.
		this(context, placementId, createTime, "");
	}

	public BaseAdLoader(Context context, int placementId, long createTime, String extraInfo) {
		this.createTime = createTime;
		this.context = context;
		this.placementId = placementId;
		this.extraInfo = extraInfo;
		// Each constructed loader registers its placement, including repeats of the same id.
		CodecUtils.registerPlacement(placementId);
	}


	/**
	 * Base defaults report no ads, a null ad and type 0 until a subclass overrides them.
	 */
	public int getAdCount() {
		return 0;
	}

	public T getAd() {
		return null;
	}

	public void load() {

	}

	public final void setAdListener(AdLoadListener Listener) {
		adListener = Listener;
	}

	/**
	 * Errors reach the listener only when this is true; it starts false.
	 */
	public void setNotifyOnError(boolean enabled) {
		notifyOnError = enabled;
	}

	/** The loader's ads came on or went off the screen. */
	public void onVisibilityChanged(boolean visible) {
	}

	/** How many loaded ads are still fresh. */
	public int countValidAds() {
		return 0;
	}

	public int getAdType() {
		return 0;
	}
}
