package unnamed;

/**
 * Posted when a side page was closed.
 */
public class SidePageClosedEvent {
}
