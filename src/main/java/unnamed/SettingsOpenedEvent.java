/*
 * Empty marker event, posted each time SettingsFragment attaches to a context.
 */
package unnamed;

public class SettingsOpenedEvent {
}
