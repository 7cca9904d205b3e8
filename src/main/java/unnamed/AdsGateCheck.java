/*
 * Answers the config controller's ads-enabled question with the static AdsManager.isAdsAllowed
 * check on the discover settings.
 */
package unnamed;

final class AdsGateCheck implements AdsEnabledProvider {


    private final AdsManager controller;

    AdsGateCheck(AdsManager controller) {
        this.controller = controller;
    }

    @Override
    public final boolean isAdsEnabled() {


        boolean adsAllowed = AdsManager.isAdsAllowed();


        return adsAllowed;
    }
}
