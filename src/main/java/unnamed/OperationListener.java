/*
 * Callback for an action on a comment, in two overloads.
 */
package unnamed;

public interface OperationListener {
    void onAction(CommentRef operation, Comment comment, int mode);

    void onAction(CommentRef operation, boolean canDelete, Comment comment, int requestId);
}
