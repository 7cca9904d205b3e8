package com.opera.ad.entity;

import com.opera.ad.CreativeType;
import com.opera.ad.util.AdStorage;

import java.util.List;

/**
 * Material for an ad.
 */
public class Creative {

    /**
     * expiryTime is an absolute timestamp in milliseconds, compared against
     * AdStorage.getCurrentTime(), not a duration.
     */
    public Creative(CreativeType creativeType, List<AdContent> contents, long expiryTime) {
        this.creativeType = creativeType;
        this.contents = contents;
        this.expiryTime = expiryTime;
    }

    public CreativeType creativeType;

    /**
     * Materials of SSPs.
     */
    public List<AdContent> contents;

    /**
     * Timestamp in millisecond for expiry time calculation.
     */
    private long expiryTime;

    /**
     * Counts as expired from the exact expiry instant onward, so an expiryTime of 0 makes the
     * creative expired at once.
     */
    public boolean isExpired() {
        return AdStorage.getCurrentTime() >= expiryTime;
    }

    /**
     * True if has been loaded to UI.
     */
    private boolean displayed;

    /**
     * One-way flag; nothing shown here clears it again.
     */
    public void markDisplayed() {
        this.displayed = true;
    }

    public boolean isDisplayed() {
        return displayed;
    }

}
