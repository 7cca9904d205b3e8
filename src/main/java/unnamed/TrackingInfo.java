package unnamed;

/**
 * The ids that the news server gave a feed item, sent back with every event about it: the
 * request (feed) id, the article (entry) id, the "more" id, the hot topic, the category, how it
 * was recommended, the server's own feedback token, and the entry or access point that led to it.
 * The page source is set when the item is shown.
 */
public final class TrackingInfo {
    public final String requestId;
    public final String articleId;
    public final String moreId;
    public final String hotTopicId;
    public final String category;
    public final String recommendType;
    public final String infraFeedback;
    public final String relatedOriginalNewsEntryId;
    public PageSource pageSource;

    public TrackingInfo(String requestId, String articleId, String moreId, String hotTopicId, String category,
                        String recommendType, String infraFeedback, String relatedOriginalNewsEntryId) {
        this.requestId = requestId;
        this.articleId = articleId;
        this.moreId = moreId;
        this.hotTopicId = hotTopicId;
        this.category = category;
        this.recommendType = recommendType;
        this.infraFeedback = infraFeedback;
        this.relatedOriginalNewsEntryId = relatedOriginalNewsEntryId;
    }

    public TrackingInfo(String requestId, String articleId) {
        this(requestId, articleId, null, null, null, null, null, null);
    }
}
