// Stand-in for an internal class of the Yandex mobile ads SDK (the SDK is not served by any registry),
// for the SDK's own AdActivity, which names it so. Only what that activity calls; the stand-in SDK
// serves no ads, so its interstitial mode never gets a response to show.
package com.yandex.mobile.ads.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import d.c;

/**
 * The web view of the SDK's in-app browser: it tells the activity (when that listens, as
 * the top-level d.c) how its pages load; c, d and e pause, resume and destroy it.
 */
public class d extends WebView {
    public d(Context context) {
        super(context);
        if (context instanceof c) {
            final c listener = (c) context;
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    listener.b();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    listener.c();
                    listener.a(view);
                }
            });
            setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    listener.a(view, progress);
                }
            });
        }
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
