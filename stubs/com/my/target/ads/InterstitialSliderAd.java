// Stand-in for the myTarget ad SDK's slider interstitial ad (the SDK is not served by any
// registry): holds the listener and the dialog setting that its engine reads.
package com.my.target.ads;

public final class InterstitialSliderAd {
    private InterstitialSliderAdListener listener;
    private boolean hideStatusBarInDialog;

    public InterstitialSliderAdListener getListener() {
        return listener;
    }

    public void setListener(InterstitialSliderAdListener listener) {
        this.listener = listener;
    }

    public boolean isHideStatusBarInDialog() {
        return hideStatusBarInDialog;
    }

    public void setHideStatusBarInDialog(boolean hideStatusBarInDialog) {
        this.hideStatusBarInDialog = hideStatusBarInDialog;
    }

    public interface InterstitialSliderAdListener {
        void onClick(InterstitialSliderAd ad);

        void onDisplay(InterstitialSliderAd ad);

        void onDismiss(InterstitialSliderAd ad);
    }
}
