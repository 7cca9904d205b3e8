package unnamed;

/**
 * Asks the browser to show an error toast.
 */
public class ShowErrorToastEvent {
}
