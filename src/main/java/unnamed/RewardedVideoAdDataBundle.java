package unnamed;

import java.io.Serializable;

/**
 * What a rewarded video's view is opened with ("rewardedVideoAdDataBundle" in its intent): the
 * placement and the video's url. An ad chosen in the choose-your-own-ad screen (ChoiceAd) is one.
 */
public class RewardedVideoAdDataBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String placementId;
    public final String videoUrl;

    public RewardedVideoAdDataBundle(String placementId, String videoUrl) {
        this.placementId = placementId;
        this.videoUrl = videoUrl;
    }
}
