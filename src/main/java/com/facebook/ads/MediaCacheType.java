package com.facebook.ads;

import java.util.EnumSet;

/**
 * Flags that allow restricting caching to specific ad asset types.
 * The default is to cache all assets.
 */
public enum MediaCacheType {
    /**
     * Caching is restricted by passing a subset of these values.
     */
    NONE,
    ICON,
    IMAGE,
    VIDEO;

    /**
     * A mutable EnumSet is shared by every caller through this constant.
     */
    public static final EnumSet<MediaCacheType> ALL_TYPES = EnumSet.allOf(MediaCacheType.class);

}
