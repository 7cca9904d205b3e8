package unnamed;

/**
 * Posted on the event bus the first time the bookmark store is saved.
 */
public final class BookmarksFirstSavedEvent {
}
