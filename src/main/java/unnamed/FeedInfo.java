package unnamed;

/**
 * The feed an article came from, as the "feed" object of an article record gives it; ids are -1
 * and texts null where the record leaves them out.
 */
public final class FeedInfo {
    public final int id;
    public final String title;
    public final String url;
    public final String description;
    public final int adSiteId;
    public final String adContentProvider;
    public final String adAggregatorId;
    public final String styleId;
    public final String country;
    public final String language;

    public FeedInfo(int id, String title, String url, String description, int adSiteId,
                    String adContentProvider, String adAggregatorId, String styleId, String country,
                    String language) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.description = description;
        this.adSiteId = adSiteId;
        this.adContentProvider = adContentProvider;
        this.adAggregatorId = adAggregatorId;
        this.styleId = styleId;
        this.country = country;
        this.language = language;
    }
}
