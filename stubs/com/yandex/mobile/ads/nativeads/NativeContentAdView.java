// Stand-in for the Yandex mobile ads SDK's view that shows a native Content ad (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
