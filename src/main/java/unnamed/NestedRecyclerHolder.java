/*
 * View holder whose item view is a RecyclerView that shows the adapter of a bound CarouselItem.
 * The spacing decoration is updated from layoutItem. The layout manager's state is saved into the
 * item on detach and restored after attach, so the scroll position survives recycling. A
 * NestedScrollListener reports scroll events to the host.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class NestedRecyclerHolder extends BaseItemHolder {
    /**
     * Set by bind; detach and the restore runnable read it, so they need a prior bind.
     */
    CarouselItem state;

    final DimensionHelper host;
    final RecyclerView recyclerView3;

    private final SpacingDecoration decoration;

    public NestedRecyclerHolder(DimensionHelper host, View itemView, SpacingDecoration decoration) {
        super(itemView);
        this.host = host;
        // The item view must be a RecyclerView, or this cast throws ClassCastException.
        recyclerView3 = (RecyclerView) itemView;
        this.decoration = decoration;
        recyclerView3.addItemDecoration(this.decoration);

        recyclerView3.addOnScrollListener(new NestedScrollListener(this, host));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Clearing the adapter lets the nested list release its views when the holder is unbound.
        recyclerView3.setAdapter(null);
    }

    @Override
    public final void layoutItem(int row, int top, int column, int bottom) {
        ViewUtils.setMargins(recyclerView3, 0, top, 0, bottom);

        // Zero means unset: row and column fall back to DimensionHelper.defaultSize before
        // becoming the horizontal and vertical spacing.
        row = row == 0 ? DimensionHelper.defaultSize : row;
        column = column == 0 ? DimensionHelper.defaultSize : column;

        // update item decoration
        if (decoration.horizontalSpacing != row || decoration.verticalSpacing != column) {
            // Spacing is written and a decoration refresh is posted only when a value actually
            // changed.
            decoration.horizontalSpacing = row;
            decoration.verticalSpacing = column;
            recyclerView3.post(new InvalidateDecorationsRunnable(this));
        }
    }

    @Override
    public final void attachRecyclerView(RecyclerView parent) {
        // Posted so the saved state is applied after attaching completes; it relies on
        // state.savedState set by an earlier detach.
        recyclerView3.post(new RestoreLayoutRunnable(this));
        super.attachRecyclerView(parent);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        state = (CarouselItem) item;
        // Nothing happens when the same adapter is bound again; otherwise swapAdapter with true
        // removes and recycles the views of the old adapter.
        if (recyclerView3.getAdapter() != state.adapter) {
            if (recyclerView3.getAdapter() != null) {
                recyclerView3.swapAdapter(state.adapter, true);
            }
            else {
                recyclerView3.setAdapter(state.adapter);
            }
        }
    }

    @Override
    public final void detachRecyclerView(RecyclerView parent) {
        // The layout manager state is stored in the bound item, so it travels with the data rather
        // than with this recycled holder.
        state.savedState = recyclerView3.getLayoutManager().onSaveInstanceState();
        super.detachRecyclerView(parent);
    }

    @Override
    public final void refreshPriority() {
        super.refreshPriority();
        // The nested adapter must be a StartPageAdapter; a null binding skips the animation flush.
        RecyclerItemController binding = ((StartPageAdapter)recyclerView3.getAdapter()).binding;
        if (binding != null) {
            binding.runPendingAnimations();
        }
    }
}
