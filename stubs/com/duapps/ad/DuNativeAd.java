// Stand-in for the DU ad SDK's native ad (the SDK is not served by any registry). Ads are not loaded from the
// ad network: a load answers no fill.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class DuNativeAd {
    private final Context context;
    private final int pid;
    private DuAdListener listener;
    private View registeredView;
    private boolean destroyed;

    public DuNativeAd(Context context, int pid) {
        this.context = context;
        this.pid = pid;
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(DuNativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public void registerViewForInteraction(View view) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }

    public String getTitle() { return null; }
    public String getShortDesc() { return null; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public String getSource() { return null; }
    public String getCallToAction() { return null; }
    public float getRatings() { return 0f; }

    public void destory() {
        destroyed = true;
        listener = null;
        registeredView = null;
    }
}
