package unnamed;

/**
 * Receives the comment events of a news page.
 */
public interface CommentListener {
    default void onError(Exception e) {
    }
}
