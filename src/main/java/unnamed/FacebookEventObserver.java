package unnamed;

/**
 * Reads the Facebook user again from the WebView cookies when a tab has loaded.
 */
final class FacebookEventObserver {
    private final PrivacyPolicy owner;

    FacebookEventObserver(PrivacyPolicy owner, byte ignored) {
        this.owner = owner;
    }

    @Subscribe
    public final void onTabLoaded(StateEvent event) {
        if (event.tab != null) {
            owner.onTabLoaded(event.tab);
        }
    }
}
