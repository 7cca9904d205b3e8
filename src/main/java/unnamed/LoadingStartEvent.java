package unnamed;

/**
 * A simple event posted when the user clicks the action button of the loading overlay.
 */
public class LoadingStartEvent {

    /**
     * Carries no data; only its type is read.
     */
    LoadingStartEvent() {
    }
}
