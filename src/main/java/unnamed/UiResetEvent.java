package unnamed;

/**
 * Asks the browser to lay out its screens anew.
 */
public class UiResetEvent {
}
