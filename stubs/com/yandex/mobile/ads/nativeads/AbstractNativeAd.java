// Stand-in for the Yandex mobile ads SDK's base of its native ads (the SDK is not served by any registry): shows the assets in
// the views registered on a native ad view.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

abstract class AbstractNativeAd implements NativeGenericAd {
    private final NativeAdType type;
    private final NativeAdAssets assets;
    NativeAdEventListener listener;

    AbstractNativeAd(NativeAdType type, NativeAdAssets assets) {
        this.type = type;
        this.assets = assets;
    }

    @Override
    public NativeAdAssets getAdAssets() {
        return assets;
    }

    @Override
    public NativeAdType getAdType() {
        return type;
    }

    @Override
    public void setAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /** Fills the registered views; the title and call-to-action views are required. */
    final void bind(NativeAdView view) throws NativeAdException {
        if (view.titleView == null || view.callToActionView == null) {
            throw new NativeAdException("title and call to action views are required");
        }
        setText(view.titleView, assets.getTitle());
        setText(view.bodyView, assets.getBody());
        setText(view.ageView, assets.getAge());
        setText(view.sponsoredView, assets.getSponsored());
        setText(view.warningView, assets.getWarning());
        setText(view.domainView, assets.getDomain());
        setText(view.callToActionView, assets.getCallToAction());
        setImage(view.iconView, assets.getIcon());
        setImage(view.imageView, assets.getImage());
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(text != null ? View.VISIBLE : View.GONE);
        } else if (view instanceof Button) {
            ((Button) view).setText(text);
        }
    }

    private static void setImage(View view, NativeAdImage image) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(image != null ? image.getBitmap() : null);
            view.setVisibility(image != null ? View.VISIBLE : View.GONE);
        }
    }
}
