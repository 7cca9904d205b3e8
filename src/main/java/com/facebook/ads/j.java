/*
 * Fixed ad size holding a width f and a height g copied from an AdSizeSpec. Five shared instances
 * are exposed, and equality is by value.
 */
package com.facebook.ads;

import java.io.Serializable;

import unnamed.AdSizeSpec;

/**
 * Represents the size of a fixed size ad.
 */
public final class j implements Serializable {
    @Deprecated
    public static final j a = new j(AdSizeSpec.BANNER_320_50);

    public static final j b = new j(AdSizeSpec.INTERSTITIAL);

    public static final j c = new j(AdSizeSpec.BANNER_HEIGHT_50);

    public static final j d = new j(AdSizeSpec.BANNER_HEIGHT_90);

    public static final j e = new j(AdSizeSpec.RECTANGLE_HEIGHT_250);

    public final int f;
    public final int g;

    private j(AdSizeSpec spec) {
        this.f = spec.width;
        this.g = spec.height;
    }

    /**
     * Two sizes are equal when their class, width and height all match.
     */
    @Override
    public final boolean equals(Object o) {
        boolean self = true;
        if(this != o) {
            if(o != null && this.getClass() == o.getClass()) {
                j adSize = (j)o;
                if(this.f != adSize.f) {
                    self = false;
                } else if(this.g != adSize.g) {
                    self = false;
                }
            } else {
                self = false;
            }
        }

        return self;

    }

    /**
     * Consistent with equals; for example, a 320x50 size hashes to 320*31+50 = 9970.
     */
    @Override
    public final int hashCode() {
        int width = this.f;
        return width * 31 + this.g;
    }
}
