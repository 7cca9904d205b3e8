package unnamed;

/**
 * Posted when the browser's layout changed.
 */
public class UiChangeEvent {
}
