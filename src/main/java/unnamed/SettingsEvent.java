/*
 * Carries one mutable boolean value, set at construction.
 */
package unnamed;

public class SettingsEvent {

    public boolean value;

    public SettingsEvent(boolean value) {
        this.value = value;
    }
}
