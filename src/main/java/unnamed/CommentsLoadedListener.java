/*
 * Receives the hot and latest pages of a full load and rebuilds the presenter's list. Each
 * non-empty page becomes a section under its own SortItem, hot first. With no rows at all, a
 * placeholder is shown and the header is removed; otherwise the header is kept or added. Results
 * of a superseded load are ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CommentsLoadedListener implements PairCallback {
    final CommentListPresenter presenter;
    final ValueConsumer<Boolean> callback;

    CommentsLoadedListener(CommentListPresenter presenter, ValueConsumer<Boolean> callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onPairResult(CommentPageResult hotPage, CommentPageResult latestPage, boolean bothLoaded) {
        // Ignore results of a load that has been superseded.
        if (this.presenter.loadListener == this) {
            CommentListPresenter p = this.presenter;
            List sort = new ArrayList();
            if (hotPage != null) {
                // The second argument is the reply threshold: a hot thread gets an expand row once
                // it has more than 1 reply, a latest thread more than 2.
                List insert = CommentListPresenter.buildItems(hotPage, 1, "hot");
                if (!insert.isEmpty()) {
                    sort.add(new SortItem("hot"));
                    sort.addAll(insert);
                }
            }

            if (latestPage != null) {
                List insert = CommentListPresenter.buildItems(latestPage, 2, "latest");
                if (!insert.isEmpty()) {
                    sort.add(new SortItem("latest"));
                    sort.addAll(insert);
                }
            }

            boolean empty = sort.isEmpty();
            if (empty) {
                sort.add(new CommentLoadingItem());
            }

            // With an empty result, clearItems(true) drops the header as well, so only the
            // placeholder remains.
            p.clearItems(empty);
            if (!empty) {
                p.prependHeader();
            }

            int insertPos = p.items.size();
            p.items.addAll(sort);
            // Notifies only the appended range: with a kept header and 9 new rows, the insert
            // starts at 1 and covers 9 rows.
            p.adapter.notifyInserted(insertPos, Collections.unmodifiableList(p.items.subList(insertPos, p.items.size())));
            p.appendLoadingFooter();
            if (this.callback != null) {
                // Success means both pages loaded, as the loader reports it.
                this.callback.accept(bothLoaded);
            }
        }

    }
}
