package unnamed;

/**
 * Posted when a button of the Facebook notification bar is clicked; the button is given as 0 to 5.
 */
public final class FbBarButtonClickEvent {
    public final FacebookBarButton button;

    public FbBarButtonClickEvent(FacebookBarButton button) {
        this.button = button;
    }
}
