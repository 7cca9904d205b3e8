package com.facebook.ads;

import com.facebook.ads.internal.AdPresenter;

/**
 * A native ad as its media view (BaseAdView) is bound to it: the ad, and the tag that the events of
 * its media are logged under.
 */
public final class AdData {
    public final AdPresenter ad;
    private final String eventTag;

    public AdData(AdPresenter ad, String eventTag) {
        this.ad = ad;
        this.eventTag = eventTag;
    }

    public String getEventTag() {
        return eventTag;
    }
}
