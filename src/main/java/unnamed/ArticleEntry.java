package unnamed;

public final class ArticleEntry {
    public final String key;
    public final String title;
    public final FeedSource source;
    public final String tag;
    /**
     * The only mutable field, toggled after construction and read by the entry predicates.
     */
    public boolean enabled;

    private ArticleEntry(String key, String title, FeedSource source, String tag) {
        this.key = key;
        this.title = title;
        this.source = source;
        this.tag = tag;
    }

    /**
     * The byte argument is ignored; only the signature differs from the private constructor.
     */
    ArticleEntry(String str, String str2, FeedSource feedSource, String str3, byte b) {
        this(str, str2, feedSource, str3);
    }
}
