package unnamed;

/**
 * Posted when a page of the browser's own is shown.
 */
public class OperaPageShownEvent {
}
