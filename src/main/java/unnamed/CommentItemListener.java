/*
 * Opens the comment editor when a message of type 0 in the comment list is tapped. It scrolls to
 * the item and points the editor at the message's news entry. When the message names both a
 * comment and a user, it also sets the editor up as a reply to that user. Other message types are
 * ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.opera.android.bar.EditCommentLayout;

import android.view.View;

final class CommentItemListener implements MessageClickListener {

    private final CommentListFragment outer;

    CommentItemListener(CommentListFragment sectorRef) {
        this.outer = sectorRef;
    }

    @Override
    public final void onItemClick(CommentMessage comment, int position) {
        if (comment.type == 0) {
            this.outer.recyclerView.scrollToPosition(position);
            String newsId = comment.newsId;
            String entryId = comment.entryId;
            String originUrl = comment.originUrl;
            CommentRef ref;
            // The editor gets a reference only when news id, entry id and origin URL are all
            // non-empty. The title may be empty.
            if (TextUtils.isEmpty(newsId) || TextUtils.isEmpty(entryId) || TextUtils.isEmpty(originUrl)) {
                ref = null;
            } else {
                ref = new CommentRef(newsId, entryId, comment.title, originUrl);
            }
            this.outer.editLayout.setComment(ref);
            EditCommentLayout layout = this.outer.editLayout;
            // If either the comment id or the user is missing, no reply target is set here. Any
            // earlier reply state is cleared by hideEditor through resetReply.
            if (comment.commentId != null && comment.user != null) {
                layout.setReplyHint(comment.user.name);
                layout.replyTarget = new CommentDraft(comment.commentId, comment.replyId, comment.user, (byte) 0);
            }
            // The overlay and editor are shown before the keyboard is requested for the edit text.
            this.outer.editOverlay.setVisibility(View.VISIBLE);
            this.outer.editLayout.setVisibility(View.VISIBLE);
            ViewUtils3.showKeyboardFor(this.outer.editLayout.editText);
        }
    }
}
