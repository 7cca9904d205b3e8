package unnamed;

/**
 * Where a recommended article comes from: its article, aggregator, category, publisher and
 * content source ids and the ad distributor id, sent back with feedback about it.
 */
public final class ArticleSection {
    public final String articleId;
    public final String aggregatorId;
    public final String categoryCode;
    public final String publisherId;
    public final int contentSourceId;
    public final String admarvelDistributorId;

    public ArticleSection(String articleId, String aggregatorId, String categoryCode, String publisherId,
                          int contentSourceId, String admarvelDistributorId) {
        this.articleId = articleId;
        this.aggregatorId = aggregatorId;
        this.categoryCode = categoryCode;
        this.publisherId = publisherId;
        this.contentSourceId = contentSourceId;
        this.admarvelDistributorId = admarvelDistributorId;
    }
}
