package unnamed;

/**
 * Refreshes the given holder's data from the contents of the given item,
 * provided it's still the same item.
 */
final class ItemRefreshTask implements Runnable {
    private final DownloadViewHolder holder;
    private final Download item;

    ItemRefreshTask(DownloadViewHolder holder, Download item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {
        // The holder may have been rebound to another item before this runs.
        if (holder.item == item) {
            holder.bindItem();
        }
    }
}
