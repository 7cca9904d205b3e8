package unnamed;

/** Posted when the main menu is opened. */
public final class MenuOpenedEvent {
    public MenuOpenedEvent() {
    }
}
