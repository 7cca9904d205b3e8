package com.facebook.ads;

/**
 * Implemented by ads that can be loaded, such as {@link ab} and {@link ak}.
 */
public interface b {
    /**
     * Loads the ad with no placement id.
     */
    void a();

    /**
     * Loads the ad for the given placement id.
     */
    void a(String placementId);
}
