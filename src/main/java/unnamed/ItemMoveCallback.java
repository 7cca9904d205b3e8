/*
 * Lets the user drag news settings items to reorder fragment.items, in all four directions, with
 * swiping disabled. Locked items cannot be dragged, and no item can be dropped onto a locked
 * position. The first move while no refresh is pending marks one as pending on the fragment and
 * posts a NewsSourcesReorderedEvent. Later moves only reorder the list and notify the adapter.
 */
package unnamed;

import com.opera.android.settings.NewsSettingsFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    final NewsSettingsFragment fragment;

    private ItemMoveCallback(NewsSettingsFragment newssettingsfragment) {
        super();
        fragment = newssettingsfragment;
    }

    public ItemMoveCallback(NewsSettingsFragment newssettingsfragment, byte byte0) {
        this(newssettingsfragment);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder baseviewholder) {
        // 15 is ItemTouchHelper's UP|DOWN|LEFT|RIGHT; locked items get no drag flags, and the
        // swipe flags are 0.
        return makeMovementFlags(fragment.items.get(baseviewholder.getAdapterPosition()).locked ? 0 : 15, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseviewholder, RecyclerView.ViewHolder baseviewholder1) {
        int i = baseviewholder.getAdapterPosition();
        int j = baseviewholder1.getAdapterPosition();
        if (fragment.items.get(j).locked) {
            return false;
        }

        // Removing and then inserting at the target index shifts the items in between by one,
        // which matches notifyItemMoved(i, j).
        SettingItem item = fragment.items.remove(i);
        fragment.items.add(j, item);

        NewsSettingsFragment.getAdapter(fragment).notifyItemMoved(i, j);
        if (!NewsSettingsFragment.getPendingRefresh(fragment)) {
            NewsSettingsFragment.markPendingRefresh(fragment);
            EventBus.post(new NewsSourcesReorderedEvent());
        }
        return true;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // With long press off, a drag starts only through an explicit startDrag call.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder baseviewholder, int direction) {}

}
