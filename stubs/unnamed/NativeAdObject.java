// Stand-in for a native ad object of the Google Mobile Ads SDK (Google Play services ads are not on
// this machine). Only the members the project calls. The stand-in SDK never fills a request, so
// no such object is ever made.
package unnamed;

public abstract class NativeAdObject {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getAdvertiser();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    /** Releases the ad. */
    public abstract void destroy();
}
