package unnamed;

/**
 * Told the outcome of loading one page of comments or replies.
 */
public interface PageCallback2 {
    void onSuccess(CommentPageResult result);

    void onFailure(Exception e);
}
