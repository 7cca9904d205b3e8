package unnamed;

/**
 * Asks the browser to go back.
 */
public class NavigateBackEvent {
}
