/*
 * Receives the outcome of deleting or liking a single comment.
 */
package unnamed;

public interface CommentActionCallback {
    void onDeleted(Comment comment);

    void onLiked(boolean success, Comment comment);
}
