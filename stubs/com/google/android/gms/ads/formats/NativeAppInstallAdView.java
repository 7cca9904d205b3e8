/*
 * Stand-in for the Google Mobile Ads native AppInstall ad view (Google Play services ads are not on
 * this machine): a plain frame that keeps the views the app hands it for each part of the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class NativeAppInstallAdView extends FrameLayout {
    private final Map<String, View> assetViews = new HashMap<>();
    private MediaView mediaView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the view that shows the ad's media. */
    public final void a(MediaView view) {
        this.mediaView = view;
    }

    public final MediaView getMediaView() {
        return mediaView;
    }

    /** The view the app set for the part of the ad (for example "headline"), or null. */
    public final View getAssetView(String part) {
        return assetViews.get(part);
    }

    /** Sets the view that shows the ad's headline. */
    public final void a(View view) {
        assetViews.put("headline", view);
    }

    /** Sets the view that shows the ad's callToAction. */
    public final void b(View view) {
        assetViews.put("callToAction", view);
    }

    /** Sets the view that shows the ad's icon. */
    public final void c(View view) {
        assetViews.put("icon", view);
    }

    /** Sets the view that shows the ad's body. */
    public final void d(View view) {
        assetViews.put("body", view);
    }

    /** Sets the view that shows the ad's advertiser. */
    public final void e(View view) {
        assetViews.put("advertiser", view);
    }

    /** Sets the view that shows the ad's starRating. */
    public final void f(View view) {
        assetViews.put("starRating", view);
    }
}
