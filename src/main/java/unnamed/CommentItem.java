/*
 * List entry that wraps one comment. Its selected flag stands for a like, and setSelectedState
 * keeps the comment's likeNum in step with that flag.
 */
package unnamed;

public class CommentItem extends ListItem {

    static final int viewType = IdGenerator.nextId();

    boolean selected;
    Comment article;

    CommentItem(Comment comment) {
        this.article = comment;
    }

    @Override
    public final Object getData() {
        return article;
    }

    public final void setSelectedState(boolean selected) {
        // The count moves only on a real change, so setting true twice adds one like, not two.
        if (this.selected != selected) {
            if (selected) {
                ++article.likeNum;
            } else {
                --article.likeNum;
            }
            this.selected = selected;
        }
    }

    @Override
    public int computeViewType() {
        return viewType;
    }
}
