// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads;

/** The size of an ad, in dp. */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
