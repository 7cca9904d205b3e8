package unnamed;

/** Posted when a new tab is opened by the user. */
public final class NewTabEvent {
    public NewTabEvent() {
    }
}
