package unnamed;

/**
 * Asks the browser to reset the page it shows.
 */
public class ResetPageEvent {
}
