/*
 * Re-applies the personalized-ads setting to the Opera SDK when that setting changes; other keys
 * are ignored.
 */
package unnamed;

final class PersonalizedAdsEventListener {
    PersonalizedAdsEventListener() {
    }

    @EventSubscriber
    public final void onPersonalizedAdsChanged(SettingChangedEvent setting) {
        if (setting.key.equals("personalized_ads")) {
            NativeAdProviderFactory.updatePersonalizedAds();
        }
    }
}
