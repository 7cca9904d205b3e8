package com.mintegral.msdk.setting;

/**
 * Settings of the Mintegral SDK for one app, as its server gives them.
 */
public final class Setting {
    /** Seconds a loaded campaign may wait in the first-level cache. */
    public static final long DEFAULT_CACHE_LEVEL1_TIMEOUT = 3600;

    private long cacheLevel1Timeout = DEFAULT_CACHE_LEVEL1_TIMEOUT;
    /** Seconds a campaign may wait in the second-level cache. */
    private long cacheLevel2Timeout = DEFAULT_CACHE_LEVEL1_TIMEOUT;

    public long getCacheLevel2Timeout() {
        return cacheLevel2Timeout;
    }

    public long getCacheLevel1Timeout() {
        return cacheLevel1Timeout;
    }

    public void setCacheLevel1Timeout(long seconds) {
        this.cacheLevel1Timeout = seconds;
    }
}
