/*
 * Stand-in for the Google Mobile Ads native ad view (Google Play services ads are not on this
 * machine): a plain frame that keeps the views the app hands it for each part of the ad. The
 * app-install and content ad views name their parts through it.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAdView extends FrameLayout {
    private final Map<String, View> assetViews = new HashMap<>();
    private MediaView mediaView;
    private NativeAd nativeAd;
    /** The ad view's link to the ads service; destroying it releases the ad. */
    public final Delegate delegate = new Delegate();

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the view that shows the ad's media. */
    public final void a(MediaView view) {
        this.mediaView = view;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    /** Registers the ad that the view shows. */
    public final void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }

    /** The view the app set for the part of the ad (for example "headline"), or null. */
    public final View getAssetView(String part) {
        return assetViews.get(part);
    }

    final void setAssetView(String part, View view) {
        assetViews.put(part, view);
    }

    public static final class Delegate {
        private boolean destroyed;

        public void destroy() throws android.os.RemoteException {
            destroyed = true;
        }

        public boolean isDestroyed() {
            return destroyed;
        }
    }
}
