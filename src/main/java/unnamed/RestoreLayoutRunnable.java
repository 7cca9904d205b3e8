/*
 * Applies the layout manager state saved on detach to the nested list; it needs a bound item.
 */
package unnamed;

final class RestoreLayoutRunnable implements Runnable {
    final NestedRecyclerHolder holder;

    RestoreLayoutRunnable(NestedRecyclerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.recyclerView3.getLayoutManager().onRestoreInstanceState(holder.state.savedState);
    }
}
