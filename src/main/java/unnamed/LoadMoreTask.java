/*
 * Starts loading the next latest page for a TitleItem footer. It marks the footer busy, redraws it
 * and requests comments from the lastId stored in the footer, with ReplyLoadCallback handling the
 * result. Without a session it only reports failure.
 */
package unnamed;

import java.util.Collections;

final class LoadMoreTask implements Runnable {
    final CommentListPresenter presenter;
    final TitleItem titleItem;

    LoadMoreTask(CommentListPresenter presenter, TitleItem titleItem) {
        this.presenter = presenter;
        this.titleItem = titleItem;
    }

    @Override
    public final void run() {
        CommentListPresenter p = this.presenter;
        TitleItem item = this.titleItem;
        if (p.session == null) {
            p.notifyLoadFailed(null);
        } else {
            item.state = 1;
            int index = p.items.indexOf(item);
            // The footer was the last row when the scroll listener posted this task, so index
            // points at it.
            p.adapter.notifyChanged(index, Collections.singletonList(item));
            PageCallback2 l = new ReplyLoadCallback(p, item);
            p.repository.loadLatestComments(l, p.session, item.title);
        }

    }
}
