package unnamed;

/**
 * Posted when the whole bookmark tree was reloaded, so counts kept from earlier CountDelta events
 * must be taken again from scratch.
 */
public final class BookmarksReloadedEvent {
    public BookmarksReloadedEvent() {
    }
}
