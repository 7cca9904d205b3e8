package unnamed;

/**
 * Posted when a button of the Facebook notification bar is clicked; the button is given as 0 to 5.
 */
public final class FbBarButtonClickEvent {
    public final Mode3 button;

    public FbBarButtonClickEvent(Mode3 button) {
        this.button = button;
    }
}
