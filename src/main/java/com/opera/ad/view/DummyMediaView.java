/*
 * Media view that ignores the creative type it is given, always shows an ImageAdView, and logs
 * that type.
 */
package com.opera.ad.view;

import android.content.Context;

import com.opera.ad.CreativeType;
import com.opera.ad.MediaView;
import com.opera.ad.NativeAd;
import com.opera.ad.util.Logger;

public class DummyMediaView extends MediaView {

    public DummyMediaView(Context context) {
        super(context);
    }

    @Override
    protected void initialize(NativeAd ad, CreativeType type) {
        // Clears earlier children, so repeated initialize calls leave a single image view.
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        ImageAdView imageAdView = new ImageAdView(this.getContext());
        initializeContainer(imageAdView, ad);
        Logger.debug("DummyMediaView", "Dummy mediaview current creative type: " + type);
    }
}
