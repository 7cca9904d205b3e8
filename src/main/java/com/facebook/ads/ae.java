/*
 * Holds a single NativeAdCore in a public final field.
 */
package com.facebook.ads;

import unnamed.NativeAdCore;

public final class ae {

    public final NativeAdCore a;

    public ae(final NativeAdCore adCore) {
        this.a = adCore;
    }
}
