/*
 * Refreshes the controller's mapped holders on every scroll; it is installed only while the
 * controller maps at least one holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class TrackedItemsScrollListener extends BaseScrollListener {
    final RecyclerItemController owner;

    TrackedItemsScrollListener(RecyclerItemController owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.runPendingAnimations();
    }
}
