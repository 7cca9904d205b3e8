/*
 * Stand-in for the Google Mobile Ads native Content ad view (Google Play services ads are not on
 * this machine): a plain frame that keeps the views the app hands it for each part of the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        this(context, null);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the view that shows the ad's headline. */
    public final void a(View view) {
        setAssetView("headline", view);
    }

    /** Sets the view that shows the ad's body. */
    public final void b(View view) {
        setAssetView("body", view);
    }

    /** Sets the view that shows the ad's callToAction. */
    public final void c(View view) {
        setAssetView("callToAction", view);
    }

    /** Sets the view that shows the ad's advertiser. */
    public final void d(View view) {
        setAssetView("advertiser", view);
    }

    /** Sets the view that shows the ad's icon. */
    public final void e(View view) {
        setAssetView("icon", view);
    }
}
