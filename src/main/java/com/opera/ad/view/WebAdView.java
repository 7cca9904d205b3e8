/*
 * Displays HTML ad markup in a WebView owned by a WebViewHolder. An impression is reported only
 * when a page finishes loading after handleImpression has set the impressed flag. Clicks arrive
 * through onTouchUp, since the constructor registers this view as its own touch-up listener.
 * unregisterForContainer destroys the web view and clears the flag.
 */
package com.opera.ad.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WebAdView extends NativeAdView implements TouchUpListener {
    boolean impressed;
    private WebViewHolder webViewHolder;

    public WebAdView(Context context) {
        super(context);
        setTouchUpListener(this);
    }

    @Override protected View getContentView() {
        webViewHolder = new WebViewHolder(mContext, new PageLoadListener() {
            @Override public void onTouchUp() {
                // A page that finishes before handleImpression reports nothing; only a later page
                // finish can report.
                if (impressed)
                    WebAdView.super.reportImpression();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webViewHolder.webView, params);
        return webViewHolder.webView;
    }

    @Override protected boolean handleImpression() {
        impressed = true;
        return true;
    }

    @Override protected void unregisterForContainer() {
        if (webViewHolder != null)
            webViewHolder.onTouchUp();
        impressed = false;
    }

    @Override public void onTouchUp() {
        super.reportClick();
    }

    public void loadHtml(String url) {
        // The argument is loaded as HTML content, not fetched. The call does nothing before
        // getContentView has created the holder.
        if (webViewHolder != null)
            webViewHolder.webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }
}
