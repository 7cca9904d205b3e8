package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * An ItemTouchHelper callback whose rows only need themselves to answer: the recycler view and the
 * swipe direction are left out of the calls that subclasses write.
 */
abstract class SwipeHelperCallback extends ItemTouchHelper.Callback {
    public abstract int getMovementFlags(RecyclerView.ViewHolder viewHolder);

    public abstract void onSwiped(RecyclerView.ViewHolder viewHolder);

    public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags(viewHolder);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped(viewHolder);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }
}
