package com.opera.ad.listener;

import com.opera.ad.AdError;

/**
 * Monitor the status of Ad, then we can get notified when some kinds of events happen in Ad.
 */
public interface AdListener {

    /**
     * Called when an {@link Ad} finishes loading.
     *
     * @param ad Entity of the ad loaded.
     */
    public void onAdLoaded(Ad ad);

    /**
     * Called when an {@link Ad} has opened.
     *
     * @param ad Entity of the ad shown.
     */
    public void onAdShown(Ad ad);

    /**
     * Called when an {@link Ad} has been clicked.
     *
     * @param ad Entity of the ad clicked.
     */
    public void onAdClicked(Ad ad);

    /**
     * Called when an {@link Ad} has error happened.
     *
     * @param ad Entity of the ad failed.
     */
    public void onError(Ad ad, AdError error);

}
