/*
 * Stateless marker event, posted when the about row opens the Play Store page.
 */
package unnamed;

public class SettingsEvent2 {
    private SettingsEvent2() {
    }

    SettingsEvent2(byte b) {
        this();
    }
}
