/*
 * Event-bus subscriber that refreshes its ClickableSwitchFragment's switch state on each
 * SettingsEvent.
 */
package unnamed;

final class PushRegistrationSubscriber {
    final ClickableSwitchFragment fragment;

    PushRegistrationSubscriber(ClickableSwitchFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public final void onStateChanged(SettingsEvent event) {
        fragment.updateSwitchState();
    }
}
