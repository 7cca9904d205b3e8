/*
 * Applies comments posted from the edit layout to the presenter's list. A new top-level comment
 * goes right after the "latest" header. When that header is missing, it replaces an empty-list
 * placeholder. A reply is inserted below every row that shows its parent. A later confirmation
 * swaps a local "FAKE" comment for the server's copy, matched by tag.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;

final class CommentEventListener implements CallbackListener {
    final CommentListPresenter presenter;

    CommentEventListener(CommentListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(CommentRef ref, Comment result) {
        CommentListPresenter p = this.presenter;
        String id = result.parentId;
        // An empty parent id marks a top-level comment.
        if (TextUtils.isEmpty(id)) {
            int latest = p.findLatestIndex();
            if (latest == -1) {
                // No "latest" section yet: replace the empty placeholder with its header.
                int index = p.items.size() - 1;
                // Only the case of a trailing placeholder is handled; if the last row is anything
                // else, the comment is not inserted.
                if (index >= 0 && p.items.get(index) instanceof CommentLoadingItem) {
                    SortItem insert = new SortItem("latest");
                    p.items.set(index, insert);
                    p.adapter.notifyChanged(index, Collections.singletonList(insert));
                    int commentIndex = index + 1;
                    CommentItem commentItem = new CommentItem(result);
                    p.items.add(commentItem);
                    p.adapter.notifyInserted(commentIndex, Collections.singletonList(commentItem));
                }
            } else {
                CommentItem commentItem = new CommentItem(result);
                p.items.add(latest, commentItem);
                p.adapter.notifyInserted(latest, Collections.singletonList(commentItem));
            }
        } else if (id.equals(result.rootId)) {
            // Each inserted reply shifts the following positions by one.
            int offset = 0;
            // The parent is the thread root here, so each position holds a CommentItem. With
            // positions 3 and 9, the first reply goes in at 4, which moves the second parent to
            // 10, and offset 1 finds it.
            for (Integer position : p.findPositionsById(id)) {
                p.insertReply((CommentItem) p.items.get(position + offset), result);
                ++offset;
            }
        } else {
            // Replying to a reply: the parent rows are ListenerItem replies, so the same offset
            // rule applies with a different cast.
            int offset = 0;
            for (Integer position : p.findPositionsById(id)) {
                p.insertReply((ListenerItem) p.items.get(position + offset), result);
                ++offset;
            }
        }
    }

    @Override
    public final void onResult(CommentRef ref, boolean success, Comment comment) {
        // Only successful results for comments that Comment.isFake rejects may replace
        // placeholders.
        if (success && !Comment.isFake(comment)) {
            CommentListPresenter presenter = this.presenter;

            // Local placeholders carry the id "FAKE", and the tag links one to its confirmed
            // comment. Rows are replaced in place, so the indexes stay valid during the loop.
            for (Integer index : presenter.findPositionsById("FAKE")) {
                CommentItem item = (CommentItem) presenter.items.get(index);
                Comment listenerItem = item.article;
                if (!TextUtils.isEmpty(listenerItem.tag) && listenerItem.tag.equals(comment.tag)) {
                    item.article = comment;
                    presenter.adapter.notifyChanged(index, Collections.singletonList(item));
                }
            }
        }
    }
}
