// Stand-in for the native ad of the Google Mobile Ads SDK (Google Play services ads are not on
// this machine), the base of its app install and content ads. Only the members the project calls.
// The stand-in SDK never fills a request, so no such object is ever made.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getAdvertiser();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
