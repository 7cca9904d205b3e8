/*
 * Posted by NestedRecyclerHolder after spacing changes, so the nested list invalidates its
 * decorations on a later pass of the message loop.
 */
package unnamed;

final class InvalidateDecorationsRunnable implements Runnable {
    final NestedRecyclerHolder holder;

    InvalidateDecorationsRunnable(NestedRecyclerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.recyclerView3.invalidateItemDecorations();
    }
}
