package unnamed;

/**
 * A news group the feed showed, kept in the ArticleCache by the group's source id; seen once the
 * user has seen it.
 */
public final class GroupEntry {
    public final String sourceId;
    public final FeedSource source;
    public boolean seen;

    public GroupEntry(String sourceId, FeedSource source) {
        this.sourceId = sourceId;
        this.source = source;
    }
}
