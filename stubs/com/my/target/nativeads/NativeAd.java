// Stand-in for the myTarget ad SDK's native ad (the SDK is not served by any registry). Ads are
// not loaded from the ad network: the listener is kept and the banner stays null until an ad is
// handed in with setBanner.
package com.my.target.nativeads;

import android.content.Context;
import android.view.View;

import com.my.target.nativeads.banners.NativePromoBanner;

public final class NativeAd {
    private final int slotId;
    private final Context context;
    private NativeAdListener listener;
    private NativePromoBanner banner;
    private boolean autoLoadImages = true;
    private boolean autoLoadVideo = true;
    private View registeredView;

    public NativeAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public NativeAdListener getListener() {
        return listener;
    }

    public void setAutoLoadImages(boolean autoLoadImages) {
        this.autoLoadImages = autoLoadImages;
    }

    public void setAutoLoadVideo(boolean autoLoadVideo) {
        this.autoLoadVideo = autoLoadVideo;
    }

    public NativePromoBanner getBanner() {
        return banner;
    }

    /** Takes a loaded ad and tells the listener. */
    public void setBanner(NativePromoBanner banner) {
        this.banner = banner;
        if (listener != null) {
            if (banner != null) {
                listener.onLoad(this);
            } else {
                listener.onNoAd("no ad", this);
            }
        }
    }

    public void registerView(View view) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public interface NativeAdListener {
        void onLoad(NativeAd ad);

        void onNoAd(String reason, NativeAd ad);

        void onClick(NativeAd ad);

        void onShow(NativeAd ad);

        void onVideoPlay(NativeAd ad);

        void onVideoPause(NativeAd ad);

        void onVideoComplete(NativeAd ad);
    }
}
