/*
 * Immutable pair of an advertising id string and its limit-ad-tracking flag, built by AdIdFetcher.
 */
package com.duapps.ad;

/**
 * Id 和 Limited
 */
public final class AdIdInfo {
    final String advertisingId;
    private final boolean limitAdTracking;

    AdIdInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }
}
