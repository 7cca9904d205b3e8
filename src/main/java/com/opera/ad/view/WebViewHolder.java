/*
 * Builds a WebView for ad markup with JavaScript and DOM storage enabled, zoom and scroll bars
 * disabled, and a listener that is called each time a page finishes loading. Loads that hit an SSL
 * error are cancelled. Any http or https navigation is handed to an external ACTION_VIEW activity
 * instead of loading in place. onTouchUp detaches and destroys the WebView, so the holder can't be
 * used after it.
 */
package com.opera.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.opera.ad.util.ViewUtil;

class WebViewHolder {
    WebView webView;
    PageLoadListener listener;

    @SuppressLint("SetJavaScriptEnabled") WebViewHolder(Context context, PageLoadListener listener) {
        webView = new WebView(context);
        this.listener = listener;
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebViewHolder.this.listener.onTouchUp();
            }

            @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Cancels the load on any SSL error instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                boolean override = false;
                Uri url = request.getUrl();
                // Only network URLs go to an external activity. Returning false for other schemes
                // lets the WebView load them itself.
                if (URLUtil.isNetworkUrl(url.toString())) {
                    override = true;
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, url));
                }
                return override;
            }

            // The String overload is the callback older platform versions use, so it applies the
            // same rule as the request-based one.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override = false;
                if (URLUtil.isNetworkUrl(url)) {
                    override = true;
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return override;
            }
        });
    }

    void onTouchUp() {
        // Detaches from the parent before destroy() so the view hierarchy no longer holds the
        // destroyed WebView.
        ViewUtil.removeFromParent(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
