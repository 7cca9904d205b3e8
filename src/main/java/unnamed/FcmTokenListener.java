package unnamed;

/**
 * Takes the FCM token for the Facebook push channel and registers it again when it changes.
 */
final class FcmTokenListener implements TokenListener {
    private final PrivacyPolicy owner;

    FcmTokenListener(PrivacyPolicy owner, byte ignored) {
        this.owner = owner;
    }

    @Override
    public final void onTokenChanged(String token) {
        owner.fcmToken = token;
        if (token != null) {
            owner.refreshRegistration();
        }
    }
}
