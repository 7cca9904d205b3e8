/*
 * Swipe-to-delete for download rows. It allows horizontal swipes only while selection mode is off
 * and paints a colored strip with a delete icon behind the moving row. A completed swipe marks the
 * row as pending in the adapter's DeferredNotifier, so it turns into the undo footer, and
 * schedules that notifier's runnable for six seconds later. Dragging to reorder is refused.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SwipeDeleteCallback extends SwipeHelperCallback {
    final DownloadAdapter adapter;
    private final int iconPadding;
    private final int separatorHeight;
    private final Rect bounds = new Rect();
    private final Paint backgroundPaint = new Paint();
    private final Paint separatorPaint = new Paint();
    private final Drawable deleteIcon;

    private SwipeDeleteCallback(DownloadAdapter adapter) {
        iconPadding = (int) ScreenUtil.dpToPx(24.0f);
        separatorHeight = (int) ScreenUtil.dpToPx(1.0f);
        this.adapter = adapter;
        backgroundPaint.setColor(ColorCompat.getColor(adapter.recyclerView.getContext(), R.color.colorSwipeDelete));
        separatorPaint.setColor(ColorCompat.getColor(adapter.recyclerView.getContext(), R.color.colorItemSeparator));
        deleteIcon = DrawableLoader.load(adapter.recyclerView.getContext(), R.drawable.ic_delete_24dp);
    }

    SwipeDeleteCallback(DownloadAdapter adapter, byte ignored) {
        this(adapter);
    }

    @Override
    public final int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        // Header and undo-footer rows never swipe, and no row swipes while selection mode is on.
        boolean itemStatic = viewHolder.getItemViewType() == 0 && !adapter.selectionTracker.selectionEnabled;
        // left and right swipe for download rows while selection mode is off
        return itemStatic ? 3084 : 0;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView view,
                                  RecyclerView.ViewHolder baseViewHolder, float dX, float dY,
                                  int state, boolean deleting) {
        // Paints the swiped-open area behind the row, not the row itself, which ItemTouchHelper
        // translates by dX.
        int iconWidth = deleteIcon.getIntrinsicWidth();
        int iconHeight = deleteIcon.getIntrinsicHeight();
        View itemView = baseViewHolder.itemView;
        bounds.set(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        // The offset follows any vertical translation of the row, such as during an item
        // animation.
        bounds.offset(0, (int) itemView.getTranslationY());
        // A positive dX reveals space at the left, a negative one at the right. For example, a row
        // spanning 0 to 1080 with dX = -300 gets a strip from 780 to 1080.
        if (dX >= 0) {
            bounds.right = (int) dX;
        } else {
            bounds.left = bounds.right + (int) dX;
        }
        // The icon sits iconPadding in from the revealed edge. For example, with a 72 px padding
        // and a 72 px icon on the 780 to 1080 strip, its left is 936.
        int iconLeft = dX >= 0 ? iconPadding :
                bounds.right - iconPadding - iconWidth;
        // Centers the icon vertically; for example, a row top of 200, a height of 160 and an icon
        // 72 high give 244.
        int iconTop = bounds.top + (bounds.height() - iconHeight) / 2;
        deleteIcon.setBounds(iconLeft, iconTop, iconLeft + iconWidth, iconTop + iconHeight);
        // The clip keeps the icon inside the revealed strip, and restore stops it from affecting
        // later drawing.
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, backgroundPaint);
        deleteIcon.draw(canvas);
        canvas.restore();
        // When the flag is set, thin separators are drawn at the row's top and bottom, shifted by
        // dX so they move with the row.
        if (deleting) {
            canvas.save();
            canvas.translate(dX, 0);
            float top = itemView.getTop();
            canvas.drawRect(itemView.getLeft(), top, itemView.getRight(), top + separatorHeight, separatorPaint);
            float bot = itemView.getBottom();
            canvas.drawRect(itemView.getLeft(), bot - separatorHeight, itemView.getRight(), bot, separatorPaint);
            canvas.restore();
        }
    }

    /**
     * Only download rows can swipe, so the cast holds. The row turns into the footer because
     * getItemViewType sees its id in pendingLevel after the change notification. The runnable
     * fires after 6000 ms unless UndoClickListener cancels it first.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder baseViewHolder) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) baseViewHolder;
        DownloadAdapter.resumeIfPaused(viewHolder.item);
        DeferredNotifier deferredNotifier = adapter.undoState;
        // cancel() runs on any earlier pending state before pendingLevel is overwritten, so a
        // single row at most waits for undo.
        deferredNotifier.cancel();
        // Resets the swipe offset, so the view comes back in place when the row is redrawn as the
        // footer.
        viewHolder.itemView.setTranslationX(0);
        deferredNotifier.pendingLevel = viewHolder.item.id;
        deferredNotifier.source.notifyItemChanged(viewHolder.getAdapterPosition());
        UiThreads.postDelayed(deferredNotifier.notifyRunnable, 6000L);
    }

    /**
     * Reordering is never accepted; getMovementFlags grants no drag either.
     */
    @Override
    public final boolean onMove(RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2) {
        return false;
    }
}
