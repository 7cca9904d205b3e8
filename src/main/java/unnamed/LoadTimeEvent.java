package unnamed;

/**
 * Posted when a page's load time was measured.
 */
public class LoadTimeEvent {
}
