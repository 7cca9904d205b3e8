// Stand-in for the myTarget ad SDK's section factory (the SDK is not served by any registry): it would request
// the slot's ad from the ad network's server, parse and process the answer and hand the section to
// its listener. The ad network is not reached from here (an ad service is not rebuilt): every load
// ends with no ad, told to the listener on the main thread.
package com.my.target;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SectionFactory<T extends AdResponse> {
    protected final SectionFactoryConfig<T> config;
    protected final AdConfig adConfig;
    private SectionFactoryListener<T> listener;

    protected SectionFactory(SectionFactoryConfig<T> config, AdConfig adConfig) {
        this.config = config;
        this.adConfig = adConfig;
    }

    public final SectionFactory<T> setListener(SectionFactoryListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public final void load(Context context) {
        final SectionFactoryListener<T> target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onResult(null, "no ad");
            }
        });
    }
}
