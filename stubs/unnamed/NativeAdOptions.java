// Stand-in for Google Play services ads (AdMob), which no registry serves: the options of a native ad request.
package unnamed;

public final class NativeAdOptions {
    public final boolean returnUrlsForImages;
    public final int adChoicesPlacement;

    NativeAdOptions(boolean returnUrlsForImages, int adChoicesPlacement) {
        this.returnUrlsForImages = returnUrlsForImages;
        this.adChoicesPlacement = adChoicesPlacement;
    }
}
