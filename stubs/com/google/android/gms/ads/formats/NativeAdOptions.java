// Stand-in for Google Play services ads (AdMob), which no registry serves: the options of a native ad request
// and their builder.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {
    public final boolean returnUrlsForImages;
    public final int adChoicesPlacement;

    NativeAdOptions(boolean returnUrlsForImages, int adChoicesPlacement) {
        this.returnUrlsForImages = returnUrlsForImages;
        this.adChoicesPlacement = adChoicesPlacement;
    }

    /** The builder of native ad options. */
    public static final class Builder {
        public boolean returnUrlsForImages;
        public int adChoicesPlacement;

        public NativeAdOptions build() {
            return new NativeAdOptions(returnUrlsForImages, adChoicesPlacement);
        }
    }
}
