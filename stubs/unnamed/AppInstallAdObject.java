// Stand-in for a native ad object of the Google Mobile Ads SDK (Google Play services ads are not on
// this machine). Only the members the project calls. The stand-in SDK never fills a request, so
// no such object is ever made.
package unnamed;

public abstract class AppInstallAdObject extends NativeAdObject {
    /** The app's rating in the store, 0 to 5. */
    public abstract double getStarRating();
}
