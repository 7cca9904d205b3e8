// Stand-in for the Yandex mobile ads SDK's base of the views that show a native ad (the SDK is not served by any registry): it
// holds the child views that show each asset.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    View ageView;
    View bodyView;
    View callToActionView;
    View iconView;
    View imageView;
    View sponsoredView;
    View titleView;
    View warningView;
    View domainView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgeView(View view) { ageView = view; }
    public void setBodyView(View view) { bodyView = view; }
    public void setCallToActionView(View view) { callToActionView = view; }
    public void setIconView(View view) { iconView = view; }
    public void setImageView(View view) { imageView = view; }
    public void setSponsoredView(View view) { sponsoredView = view; }
    public void setTitleView(View view) { titleView = view; }
    public void setWarningView(View view) { warningView = view; }
    public void setDomainView(View view) { domainView = view; }
}
