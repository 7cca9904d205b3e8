/*
 * Frame layout that creates a WrapperWebView filling its area, plus a hidden full-size placeholder
 * frame, and holds the navigation state for them in fields. The constructor hands this wrapper to
 * a FullscreenChromeClient and a WebClient. Static helpers set and read the pending URL, the
 * page-loaded flag, the ignore-navigation flag and the URL filter, and expose the listener,
 * placeholder, web view and tag set. canGoBack combines the web view's own history with the
 * pending URL state. Focus requests and key listeners are forwarded to the web view.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.android.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.FullscreenChromeClient;
import unnamed.Filter;
import unnamed.WebClient;
import unnamed.WebViewListener;
import unnamed.WrapperWebView;

public class SimpleWebviewWrapper extends FrameLayout {
    private final Set<Object> tags = new HashSet<>();
    public Filter<String> urlFilter;
    public FullscreenChromeClient bridge;
    public WrapperWebView webView;
    public WebViewListener listener;
    private FrameLayout placeholder;
    public boolean hasPendingUrl;
    public String pendingUrl;
    private boolean pageLoaded;
    private String lastUrl;
    private boolean ignoringNavigation;

    public SimpleWebviewWrapper(final Context context) {
        this(context, null);
    }

    public SimpleWebviewWrapper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleWebviewWrapper(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SimpleWebviewWrapper);
        // Attribute index 0, default false, is passed unchanged to the WrapperWebView constructor.
        boolean touchIgnorant = array.getBoolean(0, false);
        array.recycle();

        bridge = new FullscreenChromeClient(this);
        webView = new WrapperWebView(getContext(), bridge, touchIgnorant);
        webView.setWebViewClient(new WebClient(this));
        webView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(webView);

        placeholder = new FrameLayout(getContext());
        placeholder.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the web view, so once made visible the placeholder draws on top of it.
        addView(placeholder);
        placeholder.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    public static void queueUrl(SimpleWebviewWrapper simpleWebviewWrapper, String url) {
        // The URL is marked pending before the listener is told that loading started; a null
        // listener is skipped.
        simpleWebviewWrapper.hasPendingUrl = true;
        simpleWebviewWrapper.pendingUrl = url;
        if (simpleWebviewWrapper.listener != null) {
            simpleWebviewWrapper.listener.onLoadStarted();
        }
    }

    public static boolean clearPending(SimpleWebviewWrapper simpleWebviewWrapper) {
        // Clears only the flag; pendingUrl keeps its value, which onLoadStateChanged still reads.
        simpleWebviewWrapper.hasPendingUrl = false;
        return false;
    }

    public static boolean setPageLoaded(SimpleWebviewWrapper simpleWebviewWrapper, boolean pageLoaded) {
        simpleWebviewWrapper.pageLoaded = pageLoaded;
        return pageLoaded;
    }

    public static void onLoadStateChanged(SimpleWebviewWrapper simpleWebviewWrapper, boolean loading) {
        // lastUrl takes pendingUrl the first time a loaded page reports it has stopped loading.
        // Once lastUrl is non-null, this method never changes it.
        if (simpleWebviewWrapper.pageLoaded && !loading && simpleWebviewWrapper.lastUrl == null) {
            simpleWebviewWrapper.lastUrl = simpleWebviewWrapper.pendingUrl;
        }
        // The listener is told that loading finished on every call, whether loading is true or
        // false.
        if (simpleWebviewWrapper.listener != null) {
            simpleWebviewWrapper.listener.onLoadFinished();
        }
    }

    public static boolean isIgnoringNavigation(SimpleWebviewWrapper simpleWebviewWrapper) {
        return simpleWebviewWrapper.ignoringNavigation;
    }

    public static boolean acceptsUrl(SimpleWebviewWrapper simpleWebviewWrapper, String str) {
        // A null filter accepts every URL.
        return simpleWebviewWrapper.urlFilter == null || simpleWebviewWrapper.urlFilter.test(str);
    }

    public static boolean clearIgnoring(SimpleWebviewWrapper simpleWebviewWrapper) {
        simpleWebviewWrapper.ignoringNavigation = false;
        return false;
    }

    public static Set getTags(SimpleWebviewWrapper simpleWebviewWrapper) {
        return simpleWebviewWrapper.tags;
    }

    public static WebViewListener getListener(SimpleWebviewWrapper simpleWebviewWrapper) {
        return simpleWebviewWrapper.listener;
    }

    public static FrameLayout getPlaceholder(SimpleWebviewWrapper simpleWebviewWrapper) {
        return simpleWebviewWrapper.placeholder;
    }

    public static WrapperWebView getWebView(SimpleWebviewWrapper simpleWebviewWrapper) {
        return simpleWebviewWrapper.webView;
    }

    public final boolean canGoBack() {
        boolean z = true;
        if (this.webView == null) {
            return false;
        }
        if (!this.webView.canGoBack()) {
            // Without web view history, the result is true only when a pending URL differs from
            // lastUrl. For example, lastUrl "a" with pending "b" gives true, while pending "a", no
            // pending flag, or a null lastUrl gives false.
            if (!(this.lastUrl == null || !this.hasPendingUrl || this.pendingUrl.equals(this.lastUrl))) {
                z = false;
            }
            if (z) {
                return false;
            }
        }
        return true;
    }

    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus goes to the web view, so this wrapper never takes focus through this overload.
        return this.webView.requestFocus(direction, previouslyFocusedRect);
    }

    public void setOnKeyListener(OnKeyListener listener) {
        this.webView.setOnKeyListener(listener);
    }
}
