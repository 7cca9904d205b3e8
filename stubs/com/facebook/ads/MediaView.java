// Stand-in for the Audience Network SDK's media view (its public class is not part of the
// project's sources and no registry serves it). Only the members the project calls. It shows
// nothing: no ad is ever served, so there is no media to show.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private b nativeAd;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Links the view to the native ad whose media it shows. */
    public final void a(b nativeAd) {
        this.nativeAd = nativeAd;
    }
}
