package unnamed;

/** One article of the Discover feed, known by its id. */
public final class DiscoverArticle {
    public final String id;

    public DiscoverArticle(String id) {
        this.id = id;
    }
}
