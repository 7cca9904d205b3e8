/*
 * Lets the night-mode dialog react to setting events: when the "night_mode" key changes, its
 * switches and slider are synced again.
 */
package unnamed;

final class NightModeSettingsReceiver {
    final NightModeDialog owner;

    private NightModeSettingsReceiver(NightModeDialog owner) {
        this.owner = owner;
    }

    /**
     * The unused byte argument only selects this constructor, which delegates to the private one.
     */
    NightModeSettingsReceiver(NightModeDialog owner, byte b) {
        this(owner);
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 event) {
        if(event.key.equals("night_mode")) {
            this.owner.syncSwitches();
        }

    }
}
