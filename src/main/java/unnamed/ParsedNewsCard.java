package unnamed;

/**
 * The news digest card at the top of the main feed: the articles of one digest push, shown as a
 * carousel under the digest's title.
 */
final class ParsedNewsCard extends CarouselItem {
    final String title;

    ParsedNewsCard(String title, StartPageSource list, NewsFeedController parent, LifecycleHub lifecycleHub) {
        super(list, parent, lifecycleHub);
        this.title = title;
    }
}
