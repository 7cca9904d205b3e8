// Stand-in for Google Play services ads (AdMob), which no registry serves: a banner ad view. Its delegate takes
// the sizes, ad unit and request; a load answers no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdMobNoFill;

public final class AdView extends FrameLayout {
    public final Delegate delegate = new Delegate();
    AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public final class Delegate {
        private AdSize[] adSizes;
        private String adUnitId;
        private boolean destroyed;
        private boolean paused;

        public void setAdSizes(AdSize[] adSizes) {
            this.adSizes = adSizes;
        }

        public AdSize[] getAdSizes() {
            return adSizes;
        }

        public void setAdUnitId(String adUnitId) {
            if (this.adUnitId != null) {
                throw new IllegalStateException("The ad unit ID can only be set once.");
            }
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void loadAd(AdRequest request) {
            if (adUnitId == null || adSizes == null) {
                throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
            }
            if (!destroyed) {
                AdMobNoFill.report(listener);
            }
        }

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
        }

        public void destroy() {
            destroyed = true;
        }
    }
}
