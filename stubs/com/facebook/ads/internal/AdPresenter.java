// Stand-in for the Audience Network SDK's presenter of a native ad with media (the SDK is not served
// by any registry; the project's own unnamed.AdPresenter is a different class): it keeps the media's
// state that the ad's views report (on the screen or not; played to its end or not). The stand-in SDK
// never serves an ad, so the presenter has no video, placeholder, report url or icon, and its data
// holds no media settings.
package com.facebook.ads.internal;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdImage;
import unnamed.AdViewability;

public class AdPresenter {
    /** The ad's data as the SDK keeps it: the settings of its media. */
    public static final class DataModel {
        public final Map<String, String> mediaConfig = new HashMap<>();
    }

    private final DataModel dataModel = new DataModel();
    private boolean mediaVisible;
    private boolean mediaCompleted;

    public void setMediaState(boolean visible, boolean completed) {
        this.mediaVisible = visible;
        this.mediaCompleted = completed;
    }

    public String getVideoUri() {
        return null;
    }

    public String getVideoReportUrl() {
        return null;
    }

    public String getPlaceholderUrl() {
        return null;
    }

    public AdImage getIcon() {
        return null;
    }

    public AdViewability getViewability() {
        return AdViewability.DEFAULT;
    }

    public DataModel getAdDataModel() {
        return dataModel;
    }
}
