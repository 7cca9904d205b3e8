/*
 * Callback for an action on a comment reference and comment, in two overloads.
 */
package unnamed;

public interface ItemActionListener {
    void onItemAction(CommentRef commentRef, Comment localIssue, boolean success);

    void onItemAction(CommentRef commentRef, boolean noCloseDialog, Comment localIssue, boolean allDates);
}
