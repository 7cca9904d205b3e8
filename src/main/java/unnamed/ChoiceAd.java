package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad offered in a choose-your-own-ad screen: its token for the logs, the texts and image its
 * card shows, and, once it is chosen, the reward data and the settings shared by all offered ads;
 * it opens as the rewarded video it offers.
 */
public final class ChoiceAd extends RewardedVideoAdDataBundle {
    public final String clientToken;
    public final AdType adType;
    public final String title;
    public final String body;
    public final String imageUrl;
    public final String advertiser;
    public final String rating;
    public final String sponsor;
    public final String callToAction;
    public Map<String, String> rewardData;
    public final Map<String, String> settings = new HashMap<>();

    public ChoiceAd(String clientToken, String placementId, AdType adType, String title, String body,
            String imageUrl, String advertiser, String rating, String sponsor, String callToAction,
            String videoUrl) {
        super(placementId, videoUrl);
        this.clientToken = clientToken;
        this.adType = adType;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.advertiser = advertiser;
        this.rating = rating;
        this.sponsor = sponsor;
        this.callToAction = callToAction;
    }

    /** Shared settings fill in what the ad does not set itself. */
    public void applySharedSettings(Map<String, String> sharedSettings) {
        if (sharedSettings == null) {
            return;
        }
        for (Map.Entry<String, String> entry : sharedSettings.entrySet()) {
            if (!settings.containsKey(entry.getKey())) {
                settings.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
