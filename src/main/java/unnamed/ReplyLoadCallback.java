/*
 * Completes a next-page load of the latest section. The TitleItem footer is removed and the new
 * rows are appended, ending in a new footer when buildItems found more data. On failure, the
 * footer goes back to idle so scrolling can retry.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

final class ReplyLoadCallback implements PageCallback2 {
    final CommentListPresenter presenter;
    final TitleItem titleItem;

    ReplyLoadCallback(CommentListPresenter presenter, TitleItem titleItem) {
        this.presenter = presenter;
        this.titleItem = titleItem;
    }

    @Override
    public final void onSuccess(CommentPageResult data) {
        int index = this.presenter.items.indexOf(this.titleItem);
        if (index >= 0) {
            this.presenter.items.remove(this.titleItem);
            this.presenter.adapter.notifyRemoved(index, 1);
            List insert = CommentListPresenter.buildItems(data, 2, "latest");
            // Appends at the end, which matches index because the footer was the last row.
            this.presenter.items.addAll(insert);
            this.presenter.adapter.notifyInserted(index, Collections.unmodifiableList(insert));
            // Adds a blank end row unless a new footer now ends the list.
            this.presenter.appendLoadingFooter();
        }

    }

    @Override
    public final void onFailure(Exception e) {
        this.titleItem.state = 0;
        int index = this.presenter.items.indexOf(this.titleItem);
        if (index >= 0) {
            this.presenter.adapter.notifyChanged(index, Collections.singletonList(this.titleItem));
        }

    }
}
