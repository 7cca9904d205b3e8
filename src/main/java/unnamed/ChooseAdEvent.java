package unnamed;

/**
 * The viewer chose one of the offered rewarded videos: the chosen video's bundle, which the
 * activity opens next. The chooser posts it as ChosenAdEvent.
 */
public class ChooseAdEvent extends PlayerEvent {
    public final RewardedVideoAdDataBundle rewardedVideoAdDataBundle;

    public ChooseAdEvent(RewardedVideoAdDataBundle rewardedVideoAdDataBundle) {
        this.rewardedVideoAdDataBundle = rewardedVideoAdDataBundle;
    }
}
