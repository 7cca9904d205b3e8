/*
 * Finishes a "more replies" request. On success, the ActionItem2 row is replaced in place by the
 * loaded replies, plus a new expand row when more remain. On failure, the row returns to idle so
 * it can be tapped again. If the row has left the list in the meantime, the result is dropped.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ExpandCallback implements PageCallback2 {
    final CommentListPresenter presenter;
    final ActionItem2 actionItem;

    ExpandCallback(CommentListPresenter presenter, ActionItem2 actionItem) {
        this.presenter = presenter;
        this.actionItem = actionItem;
    }

    @Override
    public final void onSuccess(CommentPageResult data) {
        int index = this.presenter.items.indexOf(this.actionItem);
        if (index >= 0) {
            this.presenter.items.remove(this.actionItem);
            this.presenter.adapter.notifyRemoved(index, 1);
            ActionItem2 item = this.actionItem;
            List result = new ArrayList(data.data.size() + 1);

            for (Comment comment : data.data) {
                result.add(new ListenerItem(item.actionHandler, comment));
            }

            if (data.pageInfo.hasMore) {
                // The remaining count shrinks by the replies just loaded: 7 left with 5 loaded
                // gives a row for 2.
                result.add(new ActionItem2(data.pageInfo.lastId, item.actionState - data.data.size(), item.actionHandler));
            }

            this.presenter.items.addAll(index, result);
            this.presenter.adapter.notifyInserted(index, Collections.unmodifiableList(result));
        }

    }

    @Override
    public final void onFailure(Exception e) {
        this.actionItem.state = 0;
        int index = this.presenter.items.indexOf(this.actionItem);
        if (index >= 0) {
            this.presenter.adapter.notifyChanged(index, Collections.singletonList(this.actionItem));
        }

        if (e instanceof NotSignedInException) {
            FeedUtils.showLocal("pop_all", false);
        }

    }
}
