// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package d;

import android.webkit.WebView;

/** Told by the in-app browser's web view how its page loads. */
public interface c {
    void a(WebView view);

    void a(WebView view, int progress);

    /** A page started loading. */
    void b();

    /** A page finished loading. */
    void c();
}
