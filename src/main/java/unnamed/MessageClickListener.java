/*
 * Receives a tapped message together with its adapter position.
 */
package unnamed;

public interface MessageClickListener {
    void onItemClick(CommentMessage message, int position);
}
