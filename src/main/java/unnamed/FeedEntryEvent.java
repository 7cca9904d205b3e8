package unnamed;

/** Posted when a feed entry is opened. */
public final class FeedEntryEvent {
    public FeedEntryEvent() {
    }
}
