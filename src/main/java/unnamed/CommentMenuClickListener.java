/*
 * Handles the three buttons of a comment's popup menu, after first closing the popup. Delete
 * removes every listed copy of the comment with its thread. It then sends the delete through
 * VoteAction with the number of rows removed from the "latest" section. Copy puts the text on the
 * clipboard and shows a toast, and tag opens a tag selection dialog. Each action does nothing
 * without a session.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class CommentMenuClickListener implements View.OnClickListener {
    final CommentListPresenter presenter;
    final AnchoredPopupView popup;
    final ItemViewHolder holder;

    CommentMenuClickListener(CommentListPresenter presenter, AnchoredPopupView popup, ItemViewHolder holder) {
        this.presenter = presenter;
        this.popup = popup;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 unless a copy of the comment sits in the latest section.
        int latestRemoveIndex = 0;
        this.presenter.dismissPopup();
        // A holder without an item ignores the click.
        if (this.holder.item != null) {
            switch (view.getId()) {
                case R.id.detail_delete:
                    if (this.presenter.session != null) {
                        CommentListPresenter owner = this.presenter;
                        CommentItem item = (CommentItem) this.holder.item;
                        if (owner.session != null) {
                            String commentId = item.article.id;
                            // Every occurrence of the comment, paired with the section it is listed in.
                            List<Pair<String, CommentItem>> matches = new ArrayList<>();
                            // Section of the row being scanned, set by each SortItem header and
                            // null before the first one.
                            String type = null;

                            // Matches are only collected here; removeThread changes items, so
                            // removing during this loop would break the iteration.
                            for (ListItem listItem : owner.items) {
                                if (listItem instanceof SortItem) {
                                    SortItem sortItem = (SortItem) listItem;
                                    type = sortItem.type;
                                } else if (listItem instanceof CommentItem) {
                                    CommentItem commentItem = (CommentItem) listItem;
                                    if (commentItem.article.id.equals(commentId)) {
                                        matches.add(new Pair<>(type, commentItem));
                                    }
                                }
                            }

                            for (Pair<String, CommentItem> match : matches) {
                                int removed = owner.removeThread(match.second);
                                // If several matches were in latest, the count from the last one
                                // is kept.
                                if ("latest".equals(match.first)) {
                                    latestRemoveIndex = removed;
                                }
                            }
                            (new VoteAction(owner.session, item.article)).vote(latestRemoveIndex);
                        }
                    }
                    break;
                case R.id.detail_copy:
                    if (this.presenter.session != null) {
                        ClipboardHelper.copyText(((Comment) this.holder.item.getData()).content);
                        ToastBuilder.make(AppContext.getContext(), R.string.comment_copied_toast, 2500).show(false);
                    }
                    break;
                case R.id.detail_tag:
                    if (this.presenter.session != null) {
                        Comment comment = (Comment) this.holder.item.getData();
                        (new TagSelectionDialog(view.getContext(), this.presenter.repository, this.presenter.session, comment)).show();
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
