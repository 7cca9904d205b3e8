package com.facebook.ads;

/**
 * A listener for {@link ah}, notified when its ads have loaded or failed to load.
 */
public interface ai {
    /**
     * Called once the manager's ads are ready to use.
     */
    void onAdsLoaded();
    /**
     * Called with the converted error when loading fails.
     */
    void onAdError(d adError);
}
