package unnamed;

/**
 * What the news server needs to know of one item the feed showed: its type and the id of the
 * request that delivered it, the feed it came from and a tag (the publisher id of a publisher's
 * item, otherwise null). Kept in the ArticleCache by item id.
 */
public final class ArticleEntry {
    public final String type;
    public final String requestId;
    public final FeedSource source;
    public final String tag;
    /**
     * Set once the user has seen the item; only seen entries are reported and saved. Read by the
     * entry predicates.
     */
    public boolean enabled;
    /** True for an entry read back from the saved state rather than shown in this run. */
    public boolean restored;

    public ArticleEntry(String type, String requestId, FeedSource source, String tag) {
        this.type = type;
        this.requestId = requestId;
        this.source = source;
        this.tag = tag;
    }

    /**
     * The byte argument is ignored; only the signature differs from the other constructor.
     */
    ArticleEntry(String type, String requestId, FeedSource source, String tag, byte b) {
        this(type, requestId, source, tag);
    }
}
