package unnamed;

/**
 * Posted on the event bus the first time the user moves a source on the news settings screen.
 */
public final class NewsSourcesReorderedEvent {
}
