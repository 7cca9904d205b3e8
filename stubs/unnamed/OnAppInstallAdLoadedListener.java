// Stand-in for the ad SDK's listener of loaded native app install ads (Google mobile ads SDK, which
// the build cannot have), written from its one implementation.
package unnamed;

/** Told by the ad loader when a native app install ad has loaded. */
public interface OnAppInstallAdLoadedListener {
    void onAppInstallAdLoaded(NativeAppInstallAd2 ad);
}
