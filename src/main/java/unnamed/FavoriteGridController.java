/*
 * Connects a FavoriteGridView to the GridController drag machinery. The superclass receives an
 * AutoScroller2 whose steps smooth-scroll the ListenerRegistry and then queue the drag layout's
 * update runnable. A TouchGestureTracker reports positions back through onPosition, which drops
 * the current drag data at that point. The fragment's drag listener calls finishDrag,
 * updateDragPosition, onDragMoved, onItemDropped and cancelDrag. destroy must run before the
 * controller is discarded so that it stops listening to the scroller.
 */
package unnamed;

import com.opera.android.favorites.FavoriteGridView;

public final class FavoriteGridController extends GridController<ListenerRegistry> implements PointListener, BoundsChangeListener {
    private final FavoriteGridView gridView;
    private final TouchGestureTracker dragHelper;

    public FavoriteGridController(final FavoriteGridView gridView, final ListenerRegistry registry) {
        super(gridView.getContext(), gridView.getResources(), registry, gridView, new AutoScroller2(new AutoScrollCallback() {
            private DragDropLayout rootView;

            @Override
            public final void scrollBy(int pixels) {
                registry.smoothScrollBy(0, pixels);
                // The drag layout is looked up once, on the first scroll step, and then cached.
                if (this.rootView == null) {
                    this.rootView = gridView.getRootView()
                            .findViewById(R.id.drag_drop_layout);
                }

                DragDropLayout dragLayout = this.rootView;
                // The update runnable is queued after every scroll step so that the drag layout
                // runs it following the content move.
                dragLayout.post(dragLayout.updateRunnable);
            }
        }));
        this.gridView = gridView;
        // The tracker reports back to this object's onPosition.
        this.dragHelper = TouchGestureTracker.createWithDefaultDelay(this, gridView);
        // The grid is given the same scrollable that the auto-scroller moves, and this controller
        // listens to it for bound changes.
        this.gridView.setParentScroller(this.scrollable);
        this.scrollable.addListener(this);
    }

    public final void destroy() {
        this.dragHelper.reset();
        this.scrollable.removeListener(this);
        cancel();
    }

    @Override
    public final void onPosition(int x, int y) {
        DragDropLayout dragLayout = gridView.getRootView().findViewById(R.id.drag_drop_layout);
        // Without a drag layout in the view tree, the reported point is ignored.
        if (dragLayout != null) {
            gridView.dropItem(x, y, dragLayout.dragData);
        }
    }

    @Override
    public final void onBoundsChanged(int l, int t, int w, int h) {
        this.gridView.onBoundsChanged(l, t, w, h);
    }

    public final void finishDrag(Object data) {
        FavoriteGridView gridView = this.gridView;
        gridView.adapter.removeHeader();
        TabGridAdapter adapter = gridView.adapter;

        // The plus-button footer is removed only when the adapter shows a footer and one is
        // actually present. The adapter is refreshed after removing it.
        if (adapter.showFooter) {
            PlusButtonItem footer = (PlusButtonItem) adapter.getExtraItem(PlusButtonItem.class);
            if (footer != null) {
                adapter.extraItems.remove(footer);
                adapter.notifyDataSetChanged();
            }
        }

        ((FavoriteNode) data).setPosition(FavoriteItemState.DRAGGING);
    }

    public final void onDragMoved(Object data, float x, float y) {
        this.gridView.handleDrop(data, x, y);
    }

    public final void updateDragPosition(float x, float y) {
        this.gridView.clearDropTarget(x, y);
        // When the superclass's onDrag returns true, the tracker is reset. Otherwise the point is
        // added to the tracker, which can later report it through onPosition.
        if (this.onDrag(x, y)) {
            this.dragHelper.reset();
        } else {
            this.dragHelper.addPoint(x, y);
        }
    }

    public final void onItemDropped(Object data) {
        // The release is handled by the superclass, the tracker is cleared, and then the grid
        // finishes the drag for this data.
        this.onRelease();
        this.dragHelper.reset();
        this.gridView.finishDrag(data);
    }

    public final void cancelDrag() {
        this.onCancelTouch();
        this.dragHelper.reset();
    }
}
