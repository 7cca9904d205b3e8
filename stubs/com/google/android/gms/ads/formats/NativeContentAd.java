// Stand-in for the ad SDK's native content ad (an article-style native ad of the Google mobile ads
// SDK, which the build cannot have) and the listener of its load: only what the app reads of it,
// written from its callers. No ad is ever served through it here.
package com.google.android.gms.ads.formats;

/** A loaded native content ad: its texts, as the SDK hands them over. */
public abstract class NativeContentAd extends NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    /** Releases the ad. */
    public abstract void destroy();

    /** Told by the ad loader when a native content ad has loaded. */
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
