package unnamed;

/**
 * The events of a rewarded video's activity, by the name they are sent under: the activity ends,
 * the video fails, or the viewer chose one of the offered ads.
 */
public enum RewardedVideoEventType {
    REWARDED_VIDEO_END_ACTIVITY("com.facebook.ads.rewarded_video.end_activity"),
    REWARDED_VIDEO_ERROR("com.facebook.ads.rewarded_video.error"),
    REWARDED_VIDEO_CHOOSE_YOUR_OWN_AD("com.facebook.ads.rewarded_video.choose_your_own_ad");

    public final String eventName;

    RewardedVideoEventType(String eventName) {
        this.eventName = eventName;
    }
}
