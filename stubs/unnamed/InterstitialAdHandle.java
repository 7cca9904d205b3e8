// Stand-in for an ad SDK's interstitial ad as CustomAdHolder drives it (no SDK that the build has
// serves it; an ad service is not rebuilt): its implementation never loads an ad.
package unnamed;

public class InterstitialAdHandle {
    /** The SDK's implementation behind the handle. */
    public static class Impl {
        public boolean isLoaded() {
            return false;
        }
    }

    public final Impl impl = new Impl();

    public void load() {
    }
}
