package unnamed;

/**
 * Posted when the tab bar was shown or hidden.
 */
public class TabBarChangedEvent {
}
