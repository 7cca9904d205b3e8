package com.opera.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.opera.ad.view.GridAdView;
import com.opera.ad.view.ImageAdView;
import com.opera.ad.view.NativeAdView;
import com.opera.ad.view.VideoAdView;
import com.opera.ad.view.WebAdView;

/**
 * Frame where a native ad's media shows: it holds the view that suits the ad's creative type.
 */
public class MediaView extends FrameLayout {
    private NativeAdView adView;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the view for the creative type in this frame and shows the ad in it. */
    protected void initialize(NativeAd ad, CreativeType type) {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        switch (type) {
            case NATIVE_VIDEO: {
                VideoAdView view = new VideoAdView(getContext());
                initializeContainer(view, ad);
                view.setUp(ad.getImageUrl());
                break;
            }
            case DISPLAY_HTML_300x250: {
                WebAdView view = new WebAdView(getContext());
                initializeContainer(view, ad);
                view.loadHtml(ad.getHtmlContent());
                break;
            }
            case NATIVE_BANNER_GRID:
                initializeContainer(new GridAdView(getContext()), ad);
                break;
            default:
                initializeContainer(new ImageAdView(getContext()), ad);
                break;
        }
    }

    /** Adds the ad view to this frame and sets it up to report the ad's events. */
    protected void initializeContainer(NativeAdView view, NativeAd ad) {
        if (adView != null) {
            adView.unregister();
        }
        adView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ad.bind(view);
        if (view instanceof ImageAdView) {
            ((ImageAdView) view).loadImage(ad.getImageUrl());
        }
    }

    /** The view showing the ad, if any. */
    public View getAdView() {
        return adView;
    }

    final void unregister() {
        if (adView != null) {
            adView.unregister();
        }
    }
}
