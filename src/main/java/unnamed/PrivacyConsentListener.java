/*
 * Event-bus subscriber that reapplies myTarget consent when a setting change with key
 * "personalized_ads" arrives; events with other keys are ignored.
 */
package unnamed;

final class PrivacyConsentListener {
    private PrivacyConsentListener() {
    }

    PrivacyConsentListener(byte b) {
        this();
    }

    @Subscribe
    public final void onPersonalizedAdsChanged(StringPair2 stringPair2) {
        if (stringPair2.key.equals("personalized_ads")) {
            MyTargetAdFactory.applyConsent();
        }
    }
}
