/*
 * Comment item with its own generated view type. It passes the root comment to CommentItem and
 * keeps the other comment in a field.
 */
package unnamed;

public final class ListenerItem extends CommentItem {

    static final int TYPE_LISTENER = IdGenerator.nextId();

    final Comment comment;

    ListenerItem(Comment comment, Comment rootComment) {
        super(rootComment);
        this.comment = comment;
    }

    @Override
    public final int computeViewType() {
        return TYPE_LISTENER;
    }
}
