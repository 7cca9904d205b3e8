package unnamed;

/**
 * Asks the browser to keep its toolbars as they are.
 */
public class LockChromeEvent {
}
