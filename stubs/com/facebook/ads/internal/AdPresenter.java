// Stand-in for the Audience Network SDK's presenter of a native ad with media (the SDK is not served
// by any registry; the project's own unnamed.AdPresenter is a different class): it keeps the media's
// state that the ad's views report (on the screen or not; played to its end or not).
package com.facebook.ads.internal;

public class AdPresenter {
    private boolean mediaVisible;
    private boolean mediaCompleted;

    public void setMediaState(boolean visible, boolean completed) {
        this.mediaVisible = visible;
        this.mediaCompleted = completed;
    }
}
