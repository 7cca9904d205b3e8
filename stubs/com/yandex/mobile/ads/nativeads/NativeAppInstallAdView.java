// Stand-in for the Yandex mobile ads SDK's view that shows a native AppInstall ad (the SDK is not served by any registry).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
