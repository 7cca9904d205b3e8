// Stand-in for the ad SDK's listener of loaded native content ads (Google mobile ads SDK, which
// the build cannot have), written from its one implementation.
package unnamed;

/** Told by the ad loader when a native content ad has loaded. */
public interface OnContentAdLoadedListener {
    void onContentAdLoaded(NativeContentAd2 ad);
}
