package unnamed;

/**
 * How many comments a news entry has, as the comment server counts them.
 */
public final class CommentCount {
    public final String newsId;
    public final String entryId;
    public final int commentCount;

    public CommentCount(String newsId, String entryId, int commentCount) {
        this.newsId = newsId;
        this.entryId = entryId;
        this.commentCount = commentCount;
    }
}
