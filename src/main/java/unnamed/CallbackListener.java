/*
 * Callback receiving a comment reference and comment, in two overloads.
 */
package unnamed;

public interface CallbackListener {
    void onResult(CommentRef commentRef, Comment localIssue);
    void onResult(CommentRef commentRef, boolean allDates, Comment localIssue);
}
