package unnamed;

/**
 * Posted when a paused tab is shown again.
 */
public class PausedTabShownEvent {
}
