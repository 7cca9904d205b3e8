package unnamed;

/**
 * Content source of a clips channel of the news feed (a feed type whose name starts with "clip_");
 * its title and id come from the wrapped feed type. The start page shows it as a clips page.
 */
final class ClipsContentSource extends ContentSource {
    FeedType wrapped;

    ClipsContentSource(FeedType feedType) {
        wrapped = feedType;
    }

    @Override
    public final String getTitle() {
        return wrapped.extra;
    }

    @Override
    public final String getId() {
        return wrapped.name;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
