/*
 * Callback that receives one CommentRef result through onResult.
 */
package unnamed;

public interface BoundCommentListener {
    void onResult(CommentRef result);
}
