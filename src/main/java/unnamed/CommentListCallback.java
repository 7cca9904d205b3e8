/*
 * Receives a loaded comment page with its user, a posted text, or a failure.
 */
package unnamed;

public interface CommentListCallback {
    void onFailure();

    void onLoaded(ApiResult<CommentContent> result, User user);

    void onPosted(String text, User user);
}
