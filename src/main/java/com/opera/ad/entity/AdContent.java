package com.opera.ad.entity;

import com.opera.ad.AdClickType;

import java.util.List;

/**
 * Content for a specific SSP of a specific ad instance material.
 */
public class AdContent {

    /**
     * Keeps every argument as passed, without copying the tracker list or checking for null
     * values.
     */
    public AdContent(CreativeMeta info, String url, List<AdTracker> trackers,
                     AdClickType clickType, String label) {
        this.info = info;
        this.url = url;
        this.trackers = trackers;
        this.clickType = clickType;
        this.label = label;
    }

    /**
     * Information describes a specific ad instance (creative) material.
     */
    public CreativeMeta info;

    /**
     * Click through url.
     */
    public String url;

    /**
     * Ad trackers for reporting events.
     */
    public List<AdTracker> trackers;

    /**
     * Click type.
     */
    public AdClickType clickType;

    /**
     * Label.
     */
    public String label;

}
