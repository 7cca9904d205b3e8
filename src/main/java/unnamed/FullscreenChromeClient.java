/*
 * Chrome client for a SimpleWebviewWrapper that forwards page progress to the wrapper's listener
 * and ignores titles. ignoreCustomViews starts true and nothing here changes it, so a custom view
 * requested by the page is placed in the wrapper's placeholder while the web view is hidden.
 * onHideCustomView reverses that. Only one custom view is held at a time.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.opera.android.custom_views.SimpleWebviewWrapper;

public final class FullscreenChromeClient extends BaseChromeClient {
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    final SimpleWebviewWrapper wrapper;
    private boolean ignoreCustomViews = true;

    public FullscreenChromeClient(SimpleWebviewWrapper wrapper) {
        super(null);
        this.wrapper = wrapper;
    }

    public final void onHideCustomView() {
        super.onHideCustomView();
        // The web view is restored only while this client holds a custom view; the callback is
        // notified once and then dropped.
        if(this.customView != null) {
            SimpleWebviewWrapper.getWebView(this.wrapper).setVisibility(View.VISIBLE);
            SimpleWebviewWrapper.getPlaceholder(this.wrapper).setVisibility(View.GONE);
            SimpleWebviewWrapper.getPlaceholder(this.wrapper).removeAllViews();
            if(this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }

            this.customView = null;
        }

    }

    public final void onProgressChanged(WebView webView, int progress) {
        if(SimpleWebviewWrapper.getListener(this.wrapper) != null) {
            SimpleWebviewWrapper.getListener(this.wrapper).onProgressChanged(progress);
        }

    }

    public final void onReceivedTitle(WebView webView, String s) {
    }

    /**
     * Both overloads end in the two-argument form, so they share the same placeholder handling.
     */
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        if(!this.ignoreCustomViews) {
            super.onShowCustomView(view, requestedOrientation, callback);
        } else {
            this.onShowCustomView(view, callback);
        }

    }

    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if(!this.ignoreCustomViews) {
            super.onShowCustomView(view, callback);
        } else if(this.customView != null) {
            callback.onCustomViewHidden();
        } else {
            this.customView = view;
            this.customViewCallback = callback;
            SimpleWebviewWrapper.getPlaceholder(this.wrapper).addView(this.customView);
            SimpleWebviewWrapper.getWebView(this.wrapper).setVisibility(View.GONE);
            SimpleWebviewWrapper.getPlaceholder(this.wrapper).setVisibility(View.VISIBLE);
        }

    }
}
