/*
 * Event bus subscriber that rereads the injector's enabled flag when the save_passwords setting
 * changes; every other key is ignored.
 */
package unnamed;

final class SettingsChangeListener2 {
    final PasswordScriptInjector owner;

    SettingsChangeListener2(PasswordScriptInjector passwordScriptInjector) {
        owner = passwordScriptInjector;
    }

    @Subscribe
    public final void onSettingChanged(StringPair2 stringPair2) {
        if ("save_passwords".equals(stringPair2.key)) {
            owner.refreshEnabled();
        }
    }
}
