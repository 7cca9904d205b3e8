// Stand-in for the Mintegral ad SDK's native ad handler (the SDK is not served by any registry). Ads are not loaded
// from the ad network: a load answers with an error.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;

public final class MtgNativeHandler {
    private final Map<String, Object> properties;
    private final Context context;
    private NativeAdListener listener;
    private boolean released;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public boolean load() {
        if (released) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadError("no fill");
                }
            }
        });
        return true;
    }

    /** Lets the view report the campaign's impression and clicks (none here: no ad is served). */
    public void registerView(android.view.View view, Campaign campaign) {
    }

    public void unregisterView(android.view.View view, Campaign campaign) {
    }

    public void release() {
        released = true;
        listener = null;
    }

    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);
    }
}
