package com.opera.ad.listener;

/**
 * Represents ad entity.
 * Its instance will be passed to {@link AdListener} when an ad's callback is done.
 */
public interface Ad {

    /**
     * Load an ad instance.
     */
    public void loadAd();

    /**
     * Unregisters events and release views for this Ad.
     */
    public void unregister();

    /**
     * Destroys an access to this Ad.
     */
    public void destroy();

}
