/*
 * Coordinates dragging items in a paged grid. It reacts to touch-callback hooks, reorders items
 * through the data source, draws a bitmap snapshot of the dragged item in the container, and tests
 * that snapshot against drop buttons. onItemStateChanged records where a drag starts,
 * onItemHovered and onHorizontalScroll move the item within or across pages, and onItemDrawn keeps
 * the snapshot in place. onDragReset reports the outcome to the data source and clears every
 * per-drag field. A requested page change is held in dragState and passed to the page listener
 * from onDragEnded.
 */
package unnamed;

import com.opera.android.dragndrop.DropButtonType;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.opera.android.dragndrop.DragAreaDropButton;
import android.support.v7.widget.RecyclerView;

public final class DragDropController implements DragEndListener, DragCallbacks {

    /**
     * Scratch rectangle reused by every hit test; it is static, so all controllers share it.
     */
    private static Rect tempRect = new Rect();
    private final DragDataSource adapterBridge;
    private final FavoriteAdapter dropHandler;
    private final DragDropLayout container;
    /**
     * Snapshot centre in container coordinates while it sits over a visible drop button; both stay
     * 0 when it is over none, which onDragReset reads as no button.
     */
    private int dropX;
    private int dropY;
    private View dragShadow;
    /**
     * True when the recorded drop button is the trash can; onItemDrawn then hides the item after
     * release.
     */
    private boolean overTrash;
    /**
     * Scroll offset at the last page-change decision; a new change needs more than 10 px beyond
     * it.
     */
    private int lastScrollOffset;
    public PageListener pageListener;
    /**
     * The position arithmetic below treats this as the number of items on one page.
     */
    private int spanCount;

    public DragDropController(DragDropLayout pContainer, DragDataSource pAdapterBridge, FavoriteAdapter pDropHandler, int pSpanCount) {
        container = pContainer;
        dropHandler = pDropHandler;
        adapterBridge = pAdapterBridge;
        spanCount = pSpanCount;
        // The listener copies fullscreen events into the fullscreen field, which decides whether
        // updateDragShadow subtracts the status bar height.
        EventBus.register(new FullscreenEventListener(this));
    }

    boolean fullscreen;
    public Handler handler;
    /**
     * Clears only the pending direction, so the same direction can be requested again; animating
     * stays set. onDragReset removes it from the handler.
     */
    public Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            dragState.pendingDirection = 0;
        }
    };

    /**
     * Adapter position the dragged item occupies at the moment; -1 outside a drag.
     */
    private int currentPosition = -1;

    /**
     * Drops the hover registration and restores the target's normal look only once the dragged
     * view no longer overlaps the registered target; a registration that still overlaps is kept.
     */
    private void clearHover(View v) {
        // If the item being moved is not overlapping the view we registered
        // as hovered, we'll have to handle it a little different
        if (hoverTarget != null && targetPosition >= 0 && !isOverlapping(v, hoverTarget)) {
            dropHandler.setViewPosition(hoverTarget, FavoriteItemState.NORMAL);

            targetPosition = -1;
            hoverTarget = null;
            targetLocked = false;
        }
    }

    private int[] viewLocation = new int[2];
    private int[] otherLocation = new int[2];

    /**
     * The snapshot is created on the first call of a drag and then reused until onDragReset sets
     * it back to null.
     */
    private void updateDragShadow(View v, boolean first) {
        if (dragShadow == null) {
            DragDropLayout ddl = container;
            v.destroyDrawingCache();
            v.setDrawingCacheEnabled(true);
            Bitmap cache = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            ImageView imageView = new ImageView(v.getContext());
            imageView.setImageBitmap(cache);
            ddl.addView(imageView, new FrameLayout.LayoutParams(v.getWidth(), v.getHeight()));
            dragShadow = imageView;
        }

        v.getLocationInWindow(viewLocation);

        dragShadow.setTranslationX(viewLocation[0]);

        int statusBarHeight = 0;

        // The platform status_bar_height dimension is looked up only when neither the event flag
        // nor the settings report fullscreen; otherwise the offset stays 0.
        if (!fullscreen && AppInitializer.getSettingsManager().getFullscreen() != FullscreenMode.ON) {
            Resources resources = AppContext.get().getResources();
            int resourceId = resources.getIdentifier( "status_bar_height", "dimen", "android" );
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            } 
        }

        // Example: window location y 300 and a status bar of 60 give a translation of 240.
        dragShadow.setTranslationY(viewLocation[1] - statusBarHeight);

        // Hit testing runs only for the actively dragged call (first) and only when both window
        // coordinates are positive.
        if (viewLocation[0] > 0 && viewLocation[1] > 0 && first) {
            boolean set = false;
            for (DropTarget rect : container.getDropTargets()) {

                if (!(rect.view instanceof DragAreaDropButton) || rect.view.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // Example: location (100, 300), status bar 60 and a 200×200 snapshot give a centre
                // of (200, 340).
                int centerX = (viewLocation[0]) + (dragShadow.getWidth() / 2);
                int centerY = (viewLocation[1] - statusBarHeight) + (dragShadow.getHeight() / 2);
                boolean over = isPointInButton(rect, centerX, centerY);

                // If several buttons contain the centre, the last one in iteration order wins, but
                // each visible button's highlight is updated.
                if (over) {
                    dropX = centerX;
                    dropY = centerY;
                    overTrash = ((DragAreaDropButton) rect.view).type == DropButtonType.TRASH_CAN;
                    set = true;
                }

                if (rect.view.getVisibility() == View.VISIBLE) {
                    setButtonHighlight((DragAreaDropButton) rect.view, over);
                }
            }

            // Zeroing the point is what tells onDragReset that no button was under the snapshot.
            if (!set) {
                dropX = 0;
                dropY = 0;
                overTrash = false;
            }
        }
    }

    private static void setButtonHighlight(DragAreaDropButton v, boolean hover) {
        // A hidden button keeps its state; a shown one toggles between highlighted and shown.
        if (v.state != Visibility.HIDDEN) {
            v.setState(hover ? Visibility.HIGHLIGHTED : Visibility.SHOWN);
        }
    }

    private boolean isOverlapping(View dragged, View target) {
        // Determine if the thumbnail of the view being dragged is over the shadow of the
        // view we registered as being hovered.
        target.getLocationOnScreen(otherLocation);
        dragged.getLocationOnScreen(viewLocation);

        // Corners must lie within a third of the width and a quarter of the height: a 300×400
        // target allows 100 px each way.
        int maxXDiff = (int) (target.getWidth() / 3f);
        int maxYDiff = (int) (target.getHeight() / 4f);
        boolean ret = Math.abs(viewLocation[0] - otherLocation[0]) <= maxXDiff &&
            Math.abs(viewLocation[1] - otherLocation[1]) <= maxYDiff;

        return ret;
    }

    private boolean isPointInButton(DropTarget rect, int px, int py) {
        if (!rect.view.isShown()) {
            return false;
        }
        // The button's rectangle is converted into container coordinates so it can be compared
        // with the snapshot centre; a button that is not shown never matches.
        rect.view.getDrawingRect(tempRect);
        container.offsetDescendantRectToMyCoords(rect.view, tempRect);
        return tempRect.contains(px, py);
    }

    /**
     * Passes isDraggable straight through; canDropOver requires it to return false for both
     * positions.
     */
    private boolean isPositionAllowed(int pos) {
        return adapterBridge.isDraggable(pos);
    }

    /**
     * Set when the item is registered over a target that canMoveItem accepted; after release
     * onItemDrawn hides the item.
     */
    private boolean targetLocked;
    /**
     * Adapter position of that target, reported to onDragReleased; -1 when there is none.
     */
    private int targetPosition = -1;
    private View hoverTarget;
    public final DragState2 dragState = new DragState2();
    private int dragFromPos;

    @Override
    public final int onHorizontalScroll(int scrollPos) {
        if (!dragState.animating && pageListener != null) {

            // A leftward change needs a negative offset more than 10 px past the last one, no
            // leftward change already pending, and an item at or beyond the last slot of the first
            // page.
            if (scrollPos < 0 && lastScrollOffset - scrollPos > 10 && dragState.pendingDirection != 1 && currentPosition >= spanCount - 1) {
                // Marks a page change to the left as pending.
                dragState.animating = true;
                dragState.pendingDirection = 1;

                // Last slot of the previous page: with 8 per page, position 19 gives 19 - 3 - 1 =
                // 15.
                int previousPage = currentPosition - (currentPosition % spanCount) - 1;

                if (previousPage >= spanCount - 1 && previousPage != currentPosition) {
                    // Move the item to the end of the previous page
                    adapterBridge.moveItem(currentPosition, previousPage);
                    currentPosition = previousPage;
                } else if (currentPosition == spanCount - 1) {
                    pageListener.onPageChanged(1);
                }

                lastScrollOffset = scrollPos;
            } else if (scrollPos > 0 && scrollPos - lastScrollOffset > 10 && dragState.pendingDirection != 2) {
                // Marks a page change to the right as pending.
                dragState.animating = true;
                dragState.pendingDirection = 2;

                // Last slot of the next page: with 8 per page, position 3 gives 3 + 5 + 7 = 15.
                int endOfPage = currentPosition + (spanCount - (currentPosition % spanCount)) + (spanCount - 1);

                // Clamped to the last item when the next page is not full.
                if (endOfPage >= adapterBridge.getItemCount2()) {
                    endOfPage = adapterBridge.getItemCount2() - 1;
                }

                if (currentPosition == endOfPage) {
                    pageListener.onPageChanged(2);
                } else {
                    adapterBridge.moveItem(currentPosition, endOfPage);
                    currentPosition = endOfPage;
                }

                lastScrollOffset = scrollPos;
            }
        }

        // The result is always 0.
        return 0;
    }

    @Override
    public final void onDragReset() {
        // Stays null when no visible drop button contains the recorded point, and onDragReleased
        // then receives null.
        DropButtonType action = null;

        if (dropY > 0 && dropX > 0) {
            for (DropTarget rect : container.getDropTargets()) {
                if (!isPointInButton(rect, dropX, dropY) || !(rect.view instanceof DragAreaDropButton)
                    || rect.view.getVisibility() != View.VISIBLE) {
                    continue;
                }

                action = ((DragAreaDropButton) rect.view).type;

                if (rect.view.getVisibility() == View.VISIBLE) {
                    setButtonHighlight(((DragAreaDropButton) rect.view), false);
                }
            }
        }

        // Reported before the reset below, since targetPosition and dragFromPos describe this
        // drag.
        adapterBridge.onDragReleased(action, dragFromPos, targetPosition);

        if (dragShadow != null) {
            container.removeView(dragShadow);
        }

        // With dragShadow back to null, the next drag makes a new snapshot.
        targetPosition = -1;
        dragShadow = null;
        lastScrollOffset = 0;
        hoverTarget = null;
        dropY = 0;
        dropX = 0;
        overTrash = false;
        targetLocked = false;
        dragState.animating = false;
        dragState.pendingDirection = 0;
        currentPosition = -1;

        if (handler != null) {
            // Cancel the pending reset of the page change direction
            handler.removeCallbacks(resetRunnable);
        }
    }

    @Override
    public final void onItemDrawn(RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean p) {
        View view = viewHolder.itemView;

        // p is true while the user is still dragging, and only then are drop buttons tested.
        if (p) {
            // Runs only when isDraggable returns false for this position, the same test
            // onItemStateChanged uses to start tracking.
            if (!adapterBridge.isDraggable(viewHolder.getLayoutPosition())) {
                clearHover(viewHolder.itemView);
                updateDragShadow(view, true);
            }
        } else {
            if (overTrash || targetLocked) {
                // Hide the item and its shadow while it is released over the trash
                // or over a locked target.
                if (dragShadow != null) {
                    dragShadow.setVisibility(View.GONE);
                }

                viewHolder.itemView.setVisibility(View.GONE);
                return;
            }

            // The position changes only for a nonzero offset, and no hit test runs, so the point
            // recorded during the drag is kept.
            if ((dX != 0 || dY != 0)) {
                updateDragShadow(view, false);
            }
        }
    }

    @Override
    public final void onItemStateChanged(RecyclerView.ViewHolder vh, int actionState) {
        if (vh != null) {
            // 2: drag
            if (actionState == 2 && !adapterBridge.isDraggable(vh.getLayoutPosition())) {
                dragFromPos = vh.getAdapterPosition();
                currentPosition = dragFromPos;
            }

            // Every state reaches the data source, whether or not a drag started.
            adapterBridge.notifyItemState(vh, actionState);
        }
    }

    @Override
    public final void onItemHovered(RecyclerView.ViewHolder dragged, int pFrom, RecyclerView.ViewHolder hovered, int pTo) {
        // While a page change is pending, hovering is ignored, so the item is not reordered in the
        // middle of it.
        if (!dragState.animating) {
            View v = dragged.itemView;

            if (hovered == null) {
                clearHover(v);
            } else {
                View target = hovered.itemView;

                if (hovered.getAdapterPosition() != targetPosition) {
                    // Our dragged item was moved away from a different view,
                    // Lets check if it is still on top or below the view we registered
                    // as being hovered.
                    clearHover(v);
                    // The layout was moved over the view we're interested in.
                    // Set the view as being hovered.

                    if (isOverlapping(v, target)) {
                        // The drag and target is overlapping.
                        int dragPos = dragged.getAdapterPosition();
                        int targetPos = hovered.getAdapterPosition();

                        // The target is locked only if the data source allows the move.
                        if (adapterBridge.canMoveItem(dragPos, targetPos)) {
                            dragFromPos = dragPos;
                            targetPosition = targetPos;
                            hoverTarget = target;
                            targetLocked = true;
                        }

                        // An overlapping item returns here whether or not it was locked, so no
                        // reorder happens in this call.
                        return;
                    }
                }

                target.getLocationOnScreen(otherLocation);
                v.getLocationOnScreen(viewLocation);

                int w = target.getWidth();
                int h = target.getHeight();
                int diffX = Math.abs(viewLocation[0] - otherLocation[0]);
                int diffY = Math.abs(viewLocation[1] - otherLocation[1]);
                // Items swap when the horizontal offset lies between one and two thirds of the
                // width and the vertical offset is within half the height: a 300×400 target needs
                // a diffX of 101 to 200 and a diffY up to 200.
                boolean minX = diffX > (int) (w / 3f) && diffX <= (int) ((w + w) / 3f);
                boolean maxY = diffY <= h / 2;

                if (minX && maxY) {
                    // dragFromPos and currentPosition follow the item to its new position.
                    adapterBridge.moveItem(pFrom, pTo);
                    dragFromPos = pTo;
                    currentPosition = pTo;
                }
            }
        }
    }

    @Override
    public final boolean canDropOver(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // The from position is read before to is checked for null.
        return !isPositionAllowed(from.getAdapterPosition())
            && to != null
            && !isPositionAllowed(to.getAdapterPosition());
    }

    @Override
    public final void onDragEnded() {
        // Only a page change that onHorizontalScroll requested is passed on, with its direction.
        if (dragState.animating && pageListener != null) {
            pageListener.onPageChanged(dragState.pendingDirection);
        }
    }
}
