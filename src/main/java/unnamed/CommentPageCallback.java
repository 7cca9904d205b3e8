/*
 * Receives either a parsed comment page or the exception that prevented it.
 */
package unnamed;

public interface CommentPageCallback {
    void onSuccess(CommentPageResult result);

    void onFailure(Exception e);
}
