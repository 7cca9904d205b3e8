/*
 * Empty event that is posted on the event bus after the subscribed cities change.
 */
package unnamed;

public class CitiesChangedEvent {
}
