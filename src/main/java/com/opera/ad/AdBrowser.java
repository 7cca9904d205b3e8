package com.opera.ad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * In-app browser that shows an ad's landing page over the app in a full-screen dialog.
 */
public final class AdBrowser {
    private final Context context;
    private Dialog dialog;
    private WebView webView;

    public AdBrowser(Context context) {
        this.context = context;
    }

    /** Opens the URL in a new browser; the view is the ad the page belongs to. */
    public static AdBrowser open(Context context, String url, View adView) {
        AdBrowser browser = new AdBrowser(context);
        browser.setUrl(url);
        return browser;
    }

    /** Shows the browser if it is not showing and loads the URL in it. */
    public void setUrl(String url) {
        if (dialog == null) {
            webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient());
            dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCancelable(true);
        }
        webView.loadUrl(url);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
