/*
 * Maps each request scope to the AdTypeFilter that ad requests pass along.
 */
package com.facebook.ads;

import unnamed.AdTypeFilter;

public enum ad {
    NONE(AdTypeFilter.NONE),
    ALL(AdTypeFilter.ALL);

    final AdTypeFilter c;

    private ad(AdTypeFilter t) {
        this.c = t;
    }
}
