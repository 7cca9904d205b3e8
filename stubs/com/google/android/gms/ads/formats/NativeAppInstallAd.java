// Stand-in for the ad SDK's native app install ad (an app promotion native ad of the Google mobile
// ads SDK, which the build cannot have) and the listener of its load: only what the app reads of
// it, written from its callers. No ad is ever served through it here.
package com.google.android.gms.ads.formats;

/** A loaded native app install ad: its texts and rating, as the SDK hands them over. */
public abstract class NativeAppInstallAd extends NativeAd {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    /** The app's rating in the store, 0 to 5. */
    public abstract double getStarRating();

    /** Releases the ad. */
    public abstract void destroy();

    /** Told by the ad loader when a native app install ad has loaded. */
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
