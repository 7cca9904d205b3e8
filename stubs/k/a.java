// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package k;

/** Colours of the activity's in-app browser. */
public final class a {
    /** The control panel's background. */
    public static final int c = 0xFFF2F2F2;

    private a() {
    }
}
