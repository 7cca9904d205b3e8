/*
 * Identifies a comment event by news, user, reply and comment ids. Only replyId can be changed
 * after construction.
 */
package unnamed;

import java.io.Serializable;

public final class CommentRef implements Serializable {
    public CommentRef(String newsId, String userId, String replyId, String commentId) {
        this.newsId = newsId;
        this.userId = userId;
        this.replyId = replyId;
        this.commentId = commentId;
    }

    public final String commentId;
    public String replyId;
    /**
     * CommentFeedListener compares this against the active tab's comment user id before forwarding
     * an event.
     */
    public final String userId;
    public final String newsId;
}
