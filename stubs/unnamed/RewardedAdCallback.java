// Stand-in for Google Play services ads (AdMob), which no registry serves: the listener of a rewarded video ad.
package unnamed;

public interface RewardedAdCallback {
    void onLoaded();

    void onFailedToLoad(int errorCode);

    void onOpened();

    void onStarted();

    void onClosed();

    void onRewarded(RewardItem item);

    void onLeftApplication();

    void onCompleted();
}
