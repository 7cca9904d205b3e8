package com.facebook.ads;

import unnamed.AdImage;

/**
 * Icon of a native ad that contains image information.
 */
public final class ac {
    /**
     * The image data behind this icon.
     */
    private final AdImage a;

    ac(AdImage image) {
        this.a = image;
    }
}
