// Stand-in for Google Play services ads (AdMob), which no registry serves: the builder of native ad options.
package unnamed;

public final class NativeAdOptionsBuilder {
    public boolean returnUrlsForImages;
    public int adChoicesPlacement;

    public NativeAdOptions build() {
        return new NativeAdOptions(returnUrlsForImages, adChoicesPlacement);
    }
}
