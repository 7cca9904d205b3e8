// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

/**
 * The web view that shows an HTML ad: it loads the ad's content and tells the listener once the
 * content has loaded; c, d and e pause, resume and destroy it.
 */
public class y extends WebView {
    public y(Context context) {
        super(context);
    }

    /** Loads the ad's HTML; the listener hears when it has loaded. */
    public void a(String content, final com.yandex.mobile.ads.d.c listener) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                listener.a(y.this, Collections.<String, String>emptyMap());
            }
        });
        loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    public void c() {
        onPause();
    }

    public void d() {
        onResume();
    }

    public void e() {
        destroy();
    }
}
