/*
 * Single-method callback that is handed a parsed CommentListResult.
 */
package unnamed;

public interface ListCallback {
    void onSuccess(CommentListResult results);
}
