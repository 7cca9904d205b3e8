package unnamed;

/**
 * Receives the comment events of a news page.
 */
public interface CommentListener {
    /** The user's comment was posted. */
    default void onCommentAdded(CommentRef ref, Comment comment) {
    }

    /** The user's comment at the position was deleted. */
    default void onCommentAddedAt(CommentRef ref, Comment comment, int position) {
    }

    /** The user's comment was liked (or the like was taken back). */
    default void onCommentAddedFlag(CommentRef ref, Comment comment, boolean liked) {
    }

    /** The reply request of the user finished. */
    default void onCommentUpdated(CommentRef ref, boolean success, Comment comment) {
    }

    /** The remove request of the user finished. */
    default void onCommentUpdatedAt(CommentRef ref, boolean success, Comment comment, int reaction) {
    }

    /** The like request of the user finished. */
    default void onCommentUpdatedFlag(CommentRef ref, boolean success, Comment comment, boolean liked) {
    }

    default void onError(Exception e) {
    }
}
