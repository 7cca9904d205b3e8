package unnamed;

/**
 * Asks the browser to forget its state (tabs, history).
 */
public class ClearBrowserStateEvent {
}
